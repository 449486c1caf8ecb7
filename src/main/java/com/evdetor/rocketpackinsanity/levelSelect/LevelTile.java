/*
 * Draws one square tile on the level-select screen for a single zero-based level and turns a click
 * on it into starting that level. The constructor cuts eleven sprite frames from the
 * "LEVEL-SELECT" texture and reads saved progress once through PreferenceHandler. That fixes the
 * unlocked state and the won, time and egg badge frames for the tile's lifetime. Each frame,
 * update lets UiElement move currentPosition and then brings the number label along. render draws
 * either the unlocked tile with its badges and label, or a grey tile with a lock.
 */
package com.evdetor.rocketpackinsanity.levelSelect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.rocketpackinsanity.world.LevelProgress;
import com.evdetor.ui.UiElement;
import com.evdetor.ui.UiFactory;
import com.evdetor.ui.UiLabel;

public class LevelTile extends UiElement {

    /**
     * Indices into the texture array; winFrame, timeFrame and eggFrame hold these same numbers, so
     * render can index the array with them directly.
     */
    public static final int FRAME_TILE = 0;
    public static final int FRAME_TILE_GREY = 1;
    public static final int FRAME_LOCK = 2;
    public static final int FRAME_0_EGGS = 3;
    public static final int FRAME_1_EGGS = 4;
    public static final int FRAME_2_EGGS = 5;
    public static final int FRAME_3_EGGS = 6;
    public static final int FRAME_NOT_WON = 7;
    public static final int FRAME_WON = 8;
    public static final int FRAME_NOT_TIME = 9;
    public static final int FRAME_TIME = 10;


    /**
     * Eleven regions, one per FRAME_ constant, all cut from the same sheet.
     */
    private TextureRegion[] texture;


    /**
     * Click area of 64 by 64 at the constructor's x and y; update moves currentPosition but not
     * this rectangle.
     */
    private Rectangle rect;
    private int level;
    private int clicked;
    private boolean selectable;
    /**
     * These three hold FRAME_ indices chosen once in the constructor from saved progress.
     */
    private int winFrame;
    private int timeFrame;
    private int eggFrame;
    private UiLabel labelLevel;
    private RocketPackInsanityGame game;


    public LevelTile(RocketPackInsanityGame game, float x, float y, int level, float duration, float change, int onScreenSide) {
        super(new Vector2(x, y), duration, change, onScreenSide);
        this.game = game;
        texture = new TextureRegion[11];
        texture[FRAME_TILE] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 0, 0, 64, 64);
        texture[FRAME_TILE_GREY] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 64, 0, 64, 64);
        texture[FRAME_LOCK] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 64, 64, 32, 32);
        // The lock and badge regions are flipped on the y axis, while the two 64 by 64 background
        // tiles are left as cut.
        texture[FRAME_LOCK].flip(false, true);
        texture[FRAME_0_EGGS] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 0, 64, 16, 16);
        texture[FRAME_0_EGGS].flip(false, true);
        texture[FRAME_1_EGGS] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 16, 64, 16, 16);
        texture[FRAME_1_EGGS].flip(false, true);
        texture[FRAME_2_EGGS] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 32, 64, 16, 16);
        texture[FRAME_2_EGGS].flip(false, true);
        texture[FRAME_3_EGGS] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 48, 64, 16, 16);
        texture[FRAME_3_EGGS].flip(false, true);
        texture[FRAME_NOT_WON] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 0, 80, 16, 16);
        texture[FRAME_NOT_WON].flip(false, true);
        texture[FRAME_WON] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 16, 80, 16, 16);
        texture[FRAME_WON].flip(false, true);
        texture[FRAME_NOT_TIME] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 32, 80, 16, 16);
        texture[FRAME_NOT_TIME].flip(false, true);
        texture[FRAME_TIME] = new TextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 48, 80, 16, 16);
        texture[FRAME_TIME].flip(false, true);
        rect = new Rectangle(x, y, 64, 64);
        this.level = level;
        clicked = 0;

        // Progress is read only here, so the tile shows what was saved when it was built.
        selectable = checkSelectable(level);
        winFrame = checkWin(level);
        timeFrame = checkTime(level);
        eggFrame = checkEggs(level);
        // The label text is one-based, so level 0 shows "1", placed at offset (32, 16) from the
        // tile corner.
        labelLevel = UiFactory.makeLabel(currentPosition.x + 32, currentPosition.y + 16, String.valueOf(level + 1), AssetLoader.font32);
    }

    private boolean checkSelectable(int level) {
        // The first level is always open; any other level unlocks once the level before it is
        // complete, e.g. level 3 is selectable when level 2 is complete.
        if (level == 0) return true;
        return PreferenceHandler.isCompleteLevel(level - 1);
    }

    private int checkWin(int level) {
        if (PreferenceHandler.isCompleteLevel(level)) {
            return FRAME_WON;
        } else {
            return FRAME_NOT_WON;
        }
    }

    private int checkTime(int level) {
        if (PreferenceHandler.isTimeLevel(level)) {
            return FRAME_TIME;
        } else {
            return FRAME_NOT_TIME;
        }
    }

    private int checkEggs(int level) {
        // Any count other than 0, 1 or 2, including values above 3 or below 0, falls through to
        // the three-egg frame.
        int egg = PreferenceHandler.getEggsLevel(level);
        if (egg == 0) {
            return FRAME_0_EGGS;
        } else if (egg == 1) {
            return FRAME_1_EGGS;
        } else if (egg == 2) {
            return FRAME_2_EGGS;
        } else {
            return FRAME_3_EGGS;
        }
    }

    public void update(float delta) {
        // super.update runs first so the label is given this frame's position rather than the
        // previous one, and then the label animates itself.
        super.update(delta);
        labelLevel.setFinalPosition(currentPosition.x + 32, currentPosition.y + 16);
        labelLevel.update(delta);
    }

    public void render(SpriteBatch spriteBatch) {
        if (selectable) {
            spriteBatch.draw(texture[FRAME_TILE], currentPosition.x, currentPosition.y);
            // Badges are 16 by 16 and sit in one row 44 units in on y, at x offsets 4, 21 and 44
            // from the tile corner.
            spriteBatch.draw(texture[winFrame], currentPosition.x + 4, currentPosition.y + 44);
            spriteBatch.draw(texture[timeFrame], currentPosition.x + 21, currentPosition.y + 44);
            spriteBatch.draw(texture[eggFrame], currentPosition.x + 44, currentPosition.y + 44);
            labelLevel.render(spriteBatch);
        } else {
            spriteBatch.draw(texture[FRAME_TILE_GREY], currentPosition.x, currentPosition.y);
            // The 32 by 32 lock at offset 16 lands in the middle of the 64 by 64 grey tile.
            spriteBatch.draw(texture[FRAME_LOCK], currentPosition.x + 16, currentPosition.y + 16);
        }
    }

    public void checkClick(Vector2 vector2) {
        // The point is tested against rect, so it must be in the same coordinates as the
        // construction position.
        if (rect.contains(vector2)) {
            System.out.println("Clicked Tile");
            if (selectable) {
                AudioPlayer.playSolo("SELECT");
                clicked = 2;
                // The current level is stored in LevelProgress before the screen switch, so that
                // value is already set when the game screen takes over.
                LevelProgress.setCurrentLevel(level);
                game.setScreen(game.getGameScreen());
            } else {
                // A locked tile answers with the fail sound at half volume and a camera shake
                // instead of starting a level.
                AudioPlayer.playSolo("FAIL", 0.5f);
                GameCamera.shake();
            }
        }
    }

    public void select() {

    }
}
