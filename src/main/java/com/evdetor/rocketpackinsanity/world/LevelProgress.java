/*
 * Keeps a static level catalogue, with a map path and a time value per level number, and the
 * current level selection. Each instance tracks one play of a level: the eggs collected, the
 * recorded time and whether it was won. GameWorld builds an instance for the current level, fills
 * in the timer and result when the level ends, and passes it to the after-level screen.
 */
package com.evdetor.rocketpackinsanity.world;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evdetor.rocketpackinsanity.AssetLoader;

import java.util.HashMap;
import java.util.Map;

public class LevelProgress {

	public static final int MAX_LEVELS = 10;

	/**
	 * init must run before getPath or getTime, since the maps only exist once it has run. The keys
	 * 0 to 9 match MAX_LEVELS.
	 */
	public static void init() {
		mapPaths = new HashMap<Integer, String>();
		mapPaths.put(0, "maps/test/test01.tmx");
		mapPaths.put(1, "maps/test/test01b.tmx");
		mapPaths.put(2, "maps/test/test02.tmx");
		mapPaths.put(3, "maps/test/test02b.tmx");
		mapPaths.put(4, "maps/test/test03.tmx");
		mapPaths.put(5, "maps/test/test04.tmx");
		mapPaths.put(6, "maps/test/test05.tmx");
		mapPaths.put(7, "maps/test/test06.tmx");
		mapPaths.put(8, "maps/test/test07.tmx");
		mapPaths.put(9, "maps/linda/Level_5.tmx");
		mapTimes = new HashMap<Integer, Float>();
		mapTimes.put(0, 7f);
		mapTimes.put(1, 26f);
		mapTimes.put(2, 16f);
		mapTimes.put(3, 27f);
		mapTimes.put(4, 24f);
		mapTimes.put(5, 28f);
		mapTimes.put(6, 40f);
		mapTimes.put(7, 45f);
		mapTimes.put(8, 31f);
		mapTimes.put(9, 23f);
	}

	private static Map<Integer, String> mapPaths;

	private static Map<Integer, Float> mapTimes;

	public static void setCurrentLevel(int currentLevel) { LevelProgress.currentLevel = currentLevel; }
	public static int getCurrentLevel() { return currentLevel; }
	private static int currentLevel;

	/**
	 * An unknown level falls back to level 0's path, so getPath(12) returns the first map.
	 */
	public static String getPath(int level) {
		return (mapPaths.containsKey(level) ? mapPaths.get(level) : "maps/test/test01.tmx");
	}

	/**
	 * An unknown level gets 16, so getTime(12) returns 16.
	 */
	public static float getTime(int level) {
		return (mapTimes.containsKey(level) ? mapTimes.get(level) : 16);
	}

	private int collectedEggs = 0;
	private float timer = 0;
	/**
	 * This stays false until win is called; lose sets it false again, so the last of the two calls
	 * decides the result.
	 */
	private boolean win = false;
	private int level;

	public LevelProgress(int level) {
		this.level = level;
	}

	public int getLevel() { return level; }

	public void collectEgg() { collectedEggs++; }

	public void win() {
		this.win = true;
	}

	public void lose() {
		this.win = false;
	}

	public void setTimer(float t) { timer = t; }

	public float getTimer() { return timer; }

	public int getCollectedEggs() {
		return collectedEggs;
	}

	public boolean isWin() { return win; }

	/**
	 * Right-aligns the egg count near the top-right of the view, relative to the camera centre.
	 * With an 800x480 viewport, x is 400 - (width + 4), so the text ends 4 units inside the right
	 * edge, and it is drawn at cam.position.y - 236. The total of 3 is fixed text and is not read
	 * from the level.
	 */
	public void renderCollectedEggs(SpriteBatch batch, Camera cam) {
		GlyphLayout g = new GlyphLayout(AssetLoader.font32, getCollectedEggs() + "/3 Eggs");
		float x = cam.viewportWidth / 2f;
		float y = cam.viewportHeight / 2f;
		x -= g.width + 4;
		y -= 4;
		AssetLoader.font32.draw(batch, g, cam.position.x + x, cam.position.y - y);
	}

}
