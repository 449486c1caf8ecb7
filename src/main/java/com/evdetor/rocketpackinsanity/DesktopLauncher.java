package com.evdetor.rocketpackinsanity;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in an 800x600 window, without an ad handler.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Rocketpack Insanity");
		config.setWindowedMode(800, 600);
		new Lwjgl3Application(new RocketPackInsanityGame(null), config);
	}
}
