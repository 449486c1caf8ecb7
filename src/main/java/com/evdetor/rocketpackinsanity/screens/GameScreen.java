/*
 * Runs one play session. Each time the screen is shown, show builds a fresh GameWorld and
 * Renderer, so every run starts from scratch, and starts the in-game music. render advances the
 * world and then draws it, and hide stops the music.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.music.MusicPlayer;
import com.evdetor.rocketpackinsanity.renderer.Renderer;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class GameScreen extends RocketPackHazardScreen {
	private GameWorld world;
	private Renderer renderer;

	public GameScreen(RocketPackInsanityGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
		game.hideCursor(true);
		game.showBanner(false);
		// The last run's renderer still holds its final effect, e.g. the closing transition.
		if (renderer != null) {
			renderer.dispose();
		}
		world = new GameWorld(game, game.getInputHandler());
		renderer = new Renderer(world);
		game.getMusicPlayer().play(MusicPlayer.PATH_INGAME);
	}
	
	@Override
	public void render(float delta) {
		world.update(delta);
		renderer.render();
	}

	@Override
	public void hide() {
		super.hide();
		game.getMusicPlayer().stop();
	}

	@Override
	public void dispose() {
	}

}
