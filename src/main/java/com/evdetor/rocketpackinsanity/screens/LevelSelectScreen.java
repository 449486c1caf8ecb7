/*
 * Shows a 2 by 5 grid of level tiles, a heading and a Menu button, all tweening into place. show
 * rebuilds them and resets the timer; each frame, renderContent draws and update then advances
 * them and handles input. Clicks are ignored for the first second, then go to the Menu button and
 * to every tile, each tile handling its own click. Escape or Menu returns to the title screen.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.InputHandler;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.levelSelect.LevelTile;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.ui.UiButton;
import com.evdetor.ui.UiElement;
import com.evdetor.ui.UiFactory;
import com.evdetor.ui.UiLabel;

public class LevelSelectScreen extends RocketPackHazardScreen {
	public static final int WIDTH = 64;
	public static final int HEIGHT = 64;
	
	private final int ROWS = 2;
	private final int COLUMNS = 5;
	private final int BORDER = 4;

	private UiButton buttonBack;
	private UiLabel labelSelect;

	private Array<LevelTile> tiles;

	private InputHandler inputHandler;
	private SpriteBatch batch;
	private GameCamera cam;

	public LevelSelectScreen(RocketPackInsanityGame game) {
		super(game);
		this.inputHandler = game.getInputHandler();
		this.batch = game.getBatch();
		this.cam = game.getCam();
	}

	@Override
	public void show() {
		super.show();
		game.hideCursor(false);
		
		cam.zero();
		timer = 0f;
		labelSelect = UiFactory.makeLabel(0, -160, "Please select a level", AssetLoader.font32,
				1f, UiElement.TWEEN_TOP);
		// x is 132 short of half the viewport width, and y is HEIGHT plus BORDER, 68, short of the
		// camera's centre y plus half its height. This puts the button in a corner of the view.
		buttonBack = UiFactory.makeButton((cam.viewportWidth / 2) - 132,
				cam.position.y + cam.viewportHeight / 2 - HEIGHT - BORDER, "Menu",
				AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("BUTTON")), 1f,
				UiElement.TWEEN_RIGHT);

		tiles = new Array<LevelTile>();

		// Tile index is row * COLUMNS + column, giving levels 0 to 9. Tiles sit 68 apart: x runs
		// from -168 to 104 (right edge 168) and y from -66 to 2 (bottom edge 66), so the grid is
		// centred on the origin.
		for (int row = 0; row < ROWS; row++) {
			for (int column = 0; column < COLUMNS; column++) {
				// The value (row + 1) / (7 - column) rises along each row and is larger in the
				// second row: 1/7 for the first tile and 2/3 for the last.
				tiles.add(new LevelTile(game, column * (WIDTH + BORDER) - 168,
						row * (HEIGHT + BORDER) - 66, row * COLUMNS + column,
						(row + 1f) / (7 - column), -400f, UiElement.TWEEN_RIGHT));
			}
		}
	}

	@Override
	public void render(float delta) {
		renderContent();
		update(delta);
	}

	public void update(float delta) {
		timer += delta;

		cam.update(delta, new Vector2(0f, 0f));

		labelSelect.update(delta);
		buttonBack.update(delta);

		for (LevelTile tile : tiles) {
			tile.update(delta);
		}

		if (inputHandler.getClick()) {
			// Clicks in the first second are ignored while the elements tween in; show resets
			// timer each time the screen is shown.
			if (timer > 1) {
				if (buttonBack.checkClick(inputHandler.getClickPosition())) {
					game.setScreen(game.getTitleScreen());
				}
				// Every tile gets the click, even after Menu was hit, and each tile decides for
				// itself whether it was clicked.
				for (LevelTile tile : tiles) {
					tile.checkClick(inputHandler.getClickPosition());
				}
			}
		}

		if (inputHandler.getEscape()) {
			inputHandler.resetEscape();
			game.setScreen(game.getTitleScreen());
		}

		inputHandler.update();
	}

	public void renderContent() {
		// For the first second, the camera is held at zero before newPosition and update run.
		if (timer < 1) {
			cam.zero();
		}
		Gdx.gl.glClearColor(0.1f, 0f, 0.1f, 1);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.newPosition();
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();

		labelSelect.render(batch);
		buttonBack.render(batch);

		for (LevelTile tile : tiles) {
			tile.render(batch);
		}

		batch.end();
	}

	@Override
	public void hide() {
	}

}
