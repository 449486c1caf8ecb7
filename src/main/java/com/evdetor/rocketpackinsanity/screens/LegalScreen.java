/*
 * Shows the imprint or the privacy policy in a scene2d window, switching between them with a
 * toggle button and going back to the title screen with Back. show builds the stage, skin and
 * layout anew and routes input to the stage. The toggle's checked state picks which text file is
 * loaded, and setChecked chooses the page shown first. hide disposes the stage and skin, so show
 * must run again before render.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.evdetor.rocketpackinsanity.OnScreenControls;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;

/*
 * Display privacy policy and imprint
 */
public class LegalScreen implements Screen {
	protected RocketPackInsanityGame game;
	/**
	 * Half the camera's world width: 320 until resize sets it.
	 */
	protected int halfWidth;
	
	private Label labelTitle;
	private Label contentLabel;
	private Window container;
	private Stage stage;
	private Skin skin;
	private TextButton contentToggleButton;
	private boolean checked = false;
	protected float timer;
 
	public LegalScreen(RocketPackInsanityGame game) {
		this.game = game;
		this.halfWidth = 320;
		this.timer = 0f;
	}

	/**
	 * Reads the whole internal file as one string; the file is read again on every toggle.
	 */
	private String readFromFile(String file) {
		FileHandle fileHandle = Gdx.files.internal(file);
		return fileHandle.readString();
	}

	/**
	 * A height of 0, as a minimised window reports, keeps the last view. E.g. 1920x1080 gives
	 * 768000 / 1080 = 711 (truncated), so halfWidth is 355.
	 */
	@Override
	public void resize(int width, int height) {
		if (height == 0) {
			return;
		}
		// using a fixed height camera system for vertical alignment 
		int cameraHeight = 400;

		// width relative to height while maintaining 1:1 ratio
		int worldWidth = width*cameraHeight/height;

		// y axis is from 0 to 400, the x axis depends on the device's aspect ratio
		game.getCam().setToOrtho(true, worldWidth, cameraHeight);

		OnScreenControls.initCollisionRectangles(width, height);
		this.halfWidth = worldWidth/2;
		// The page and its buttons are laid out and hit-tested in the stage's viewport.
		stage.getViewport().update(width, height, true);
	}
	
	public RocketPackInsanityGame getGame() {
		return game;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Checked shows the privacy policy and unchecked the imprint. The button's label always names
	 * the other page, the one a press switches to.
	 */
	private void displayContent() {
		if (contentToggleButton.isChecked()) {
			labelTitle.setText("Privacy Policy");
			contentToggleButton.setText("Imprint");
			contentLabel.setText(readFromFile("data/privacy2.txt"));
		} else {
			labelTitle.setText("Imprint");
			contentToggleButton.setText("Privacy Policy");
			contentLabel.setText(readFromFile("data/imprint.txt"));
		}
	}

	@Override
	public void show() {
		game.showBanner(false);
		// World width for a fixed height of 400, as in resize. It is computed in integers, so
		// 1280x720 gives 711.
		float keepWidth = Gdx.graphics.getWidth()*400/Gdx.graphics.getHeight();
		FitViewport vp = new FitViewport(keepWidth, 400);
		stage = new Stage(vp, game.getBatch());
		// The stage replaces the current input processor, so it receives the input while this
		// screen is shown.
		Gdx.input.setInputProcessor(stage);

		skin = new Skin(Gdx.files.internal("skin/uiskin.json"));

		container = new Window("Info", skin);
		stage.addActor(container);
		container.setFillParent(true);

		labelTitle = new Label("Info", skin);

		Table t = new Table();
		ScrollPane scroller = new ScrollPane(t, skin);
		// Scrolling is vertical only, so the wrapped text keeps the table's width.
		scroller.setScrollingDisabled(true, false);
		scroller.setScrollbarsVisible(true);
		new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int p, int b) {
				event.stop();
				return false;
			}
		};
		t.pad(10).defaults().expandX().space(4);
		t.row().expandX();

		contentLabel = new Label("loading...", skin);
		contentLabel.setWrap(true);
		// At 90% of the stage width, the wrapped label has a fixed width to break at.
		t.add(contentLabel).width(stage.getWidth() * 0.9f);

		TextButton exitButton = new TextButton("Back", skin.get("toggle", TextButton.TextButtonStyle.class));
		exitButton.setChecked(true);
		// Any change, including the press that unchecks this pre-checked button, returns to the
		// title screen.
		exitButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.getTitleScreen());
			}
		});
		
		contentToggleButton = new TextButton("loading...", skin.get("toggle", TextButton.TextButtonStyle.class));
		// The state is set before the listener is added, so this initial value triggers no
		// displayContent call.
		contentToggleButton.setChecked(checked);
		contentToggleButton.addListener( new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				displayContent();
			}
		});

		container.add(labelTitle).colspan(2);
		container.row();
		container.add(scroller).colspan(2).expandY();
		container.row();
		container.add(exitButton);
		container.add(contentToggleButton);

		// Fills in the title, the toggle label and the text for the initial state, since no change
		// event has reached the listener yet.
		displayContent();
	}

	@Override
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void dispose() {
	}

	/**
	 * show builds the stage and skin anew, so hide releases them.
	 */
	@Override
	public void hide() {
		stage.dispose();
		skin.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
