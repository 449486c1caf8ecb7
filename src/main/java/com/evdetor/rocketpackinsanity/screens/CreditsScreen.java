/*
 * Scrolls a fixed list of credit entries up the screen. It returns to the title screen once the
 * list has scrolled off, on a click after the first third of a second, or on escape. show resets
 * the timer and scroll position and builds the list; render advances both and draws each entry 46
 * units below the one before, starting at yTop.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.InputHandler;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.credits.Credit;
import com.evdetor.rocketpackinsanity.credits.CreditListing;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;

public class CreditsScreen extends RocketPackHazardScreen {
	private Array<Credit> creditListings;
	
	private float time;
	
	/**
	 * yTop is the y of the first entry and falls 32 units per second. yMin is the point at which
	 * the last entry has passed the top.
	 */
	private float yInitial;
	private float yTop;
	private float yMin;

	private InputHandler inputHandler;
	private SpriteBatch batch;
	private GameCamera cam;

	public CreditsScreen(RocketPackInsanityGame game) {
		super(game);
		time = 0f;
	}

	@Override
	public void show() {
		game.hideCursor(true);
		game.showBanner(false);
		
		time = 0f;
		batch = game.getBatch();
		cam = game.getCam(); 
		batch.setProjectionMatrix(cam.combined);
		cam.update();
		cam.zero();
		batch.setProjectionMatrix(cam.combined);

		inputHandler = game.getInputHandler();
		
		initCreditListings();
		
		yInitial = cam.viewportHeight/2;
		yTop = yInitial;
		// E.g. a 400 high viewport and the 11 entries give yTop 200 and yMin 200 - 400 - 506 =
		// -706, so the list scrolls 906 units, about 28 seconds.
		yMin = yTop - cam.viewportHeight - creditListings.size * 46;
	}

	/**
	 * Entries are drawn in list order, and the plain Credit adds an empty row. The last entry
	 * passes the two fonts in the opposite order from the others.
	 */
	private void initCreditListings() {
		creditListings = new Array<Credit>();
		creditListings.add(new CreditListing("Rocketpack Insanity", "Pinecrest Games 2020", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new Credit());
		creditListings.add(new CreditListing("Alex Brandt", "Designer", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Alex Brandt", "Art Director", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Alex Brandt", "Music Composer", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Alex Brandt", "Music Programmer", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Alex Brandt", "Instrumental Soloist", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Maria Tenholt", "Level Consultant", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Jonas Weller", "Chief Gameplay Testing", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Maria Tenholt", "Project Planning", AssetLoader.font32, AssetLoader.font16));
		creditListings.add(new CreditListing("Special thanks:", "Mario Zechner (LibGDX)", AssetLoader.font16, AssetLoader.font32));
	}
	
	@Override
	public void render(float delta) {
		time += delta;
		
		if (inputHandler.getClick()) {
			// Clicks in the first third of a second are ignored, so a click arriving just as the
			// screen opens does not close it at once.
			if (time > 1f/3f) {
				game.setScreen(game.getTitleScreen());
			}
		}
		yTop -= delta * 32;
		
		if (yTop < yMin) {
 			game.setScreen(game.getTitleScreen());
		}
		
		if (inputHandler.getEscape()) {
			inputHandler.resetEscape();
			game.setScreen(game.getTitleScreen());
		}
		
		Gdx.gl.glClearColor(0.1f, 0f, 0.1f, 1);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(cam.combined);
		
		cam.zero();
		cam.update();
		batch.begin();
		for (int i = 0; i < creditListings.size; i++) {
			creditListings.get(i).render(batch, yTop+i*46);
		}
		batch.end();
	}
}
