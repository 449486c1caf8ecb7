/*
 * Static wrapper over one libGDX Preferences store that holds settings and per-level progress.
 * init must run before any other method, since every getter and setter uses the prefs field it
 * assigns. Each setter writes one key and flushes at once, so the value is saved before the call
 * returns. Per-level keys join a prefix and the level index, so completeLevel(3) writes
 * "completeLevel3".
 */
package com.evdetor.rocketpackinsanity.persistence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceHandler {

	private static Preferences prefs;

	public static void init() {
		prefs = Gdx.app.getPreferences("HW-RPI-prefs-live1");
	}

	public static void setConsent(boolean b) {
		prefs.putBoolean("consent1", b);
		prefs.flush();
	}

	public static void setMute(boolean b) {
		prefs.putBoolean("mute", b);
		prefs.flush();
	}

	public static void setMusic(boolean b) {
		prefs.putBoolean("music", b);
		prefs.flush();
	}

	public static void completeLevel(int i) {
		prefs.putBoolean("completeLevel" + i, true);
		prefs.flush();
	}

	public static void setEggsLevel(int i, int s) {
		prefs.putInteger("eggsLevel" + i, s);
		prefs.flush();
	}

	public static void timeLevel(int i) {
		prefs.putBoolean("timeLevel" + i, true);
		prefs.flush();
	}

	public static void setBestTime(int i, float f) {
		prefs.putFloat("bestTimeLevel" + i, f);
		prefs.flush();
	}

	public static void setLevelsComplete(boolean b) {
		prefs.putBoolean("allLevelsComplete", b);
		prefs.flush();
	}

	public static boolean getConsent() {
		return prefs.getBoolean("consent1", false);
	}

	public static boolean getMute() {
		return prefs.getBoolean("mute", false);
	}

	public static boolean getMusic() {
		// Music defaults to on when the key was never set, unlike the other flags, which default
		// to false.
		return prefs.getBoolean("music", true);
	}

	public static boolean isCompleteLevel(int i) {
		return prefs.getBoolean("completeLevel" + i, false);
	}

	public static int getEggsLevel(int i) {
		return prefs.getInteger("eggsLevel" + i, 0);
	}

	public static boolean isTimeLevel(int i) {
		return prefs.getBoolean("timeLevel" + i, false);
	}

	public static float bestTime(int i) {
		// Returns 0 for a level that has no stored time.
		return prefs.getFloat("bestTimeLevel" + i, 0);
	}

	public static boolean getLevelsComplete() {
		return prefs.getBoolean("allLevelsComplete", false);
	}

}
