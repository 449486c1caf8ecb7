/*
 * Shows a logo while assets load and, until the player accepts the privacy policy, a modal scene2d
 * consent window over it. show builds the stage, skin and window and reads the stored consent.
 * Each frame, update advances the clock, reveals the window after half a second while consent is
 * false, and keeps calling AssetLoader.load until it reports true. After more than one second with
 * loading done and consent given, update hands over to the next screen. render draws the logo
 * through the shared game camera with the stage on top, and hide releases what show created.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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
import com.badlogic.gdx.utils.viewport.Viewport;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.OnScreenControls;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;

public class SplashScreen extends RocketPackHazardScreen {
    private Window confirmationModal;
    private Label labelTitle;
    private Label contentLabel;
    private TextButton declineButton;
    private Stage stage;
    private Skin skin;
    private boolean checked = false;
    private Texture logo;
    float time = 0f;
    private boolean loadedAssets = false;
    /**
     * Loaded from preferences in show; when it is already true the window never appears.
     */
    private boolean consent = false;
    /**
     * Hides the inherited field of the same name, so base class code keeps reading its own copy
     * while resize here writes this one.
     */
    protected int halfWidth = 320;
    protected float timer = 0f;

    private SpriteBatch batch;
	private GameCamera cam;

	public SplashScreen(RocketPackInsanityGame game) {
        super(game);

		batch = game.getBatch();
		cam = game.getCam();
	}




	// Method to read the contents of a file
	private String readFromFile(String filePath) {
		FileHandle file = Gdx.files.internal(filePath);
		return file.readString();
	}

    @Override
    public void resize(int width, int height) {
        if (height == 0) {
            return;
        }
        // Same scaling as the base resize, stored in this class's halfWidth. The stage exists by
        // now because libGDX's Game.setScreen calls show before resize.
        int finalWidth = (width * 400 / height);
        game.getCam().setToOrtho(true, finalWidth, 400);
        OnScreenControls.initCollisionRectangles(width, height);
        this.halfWidth = finalWidth / 2;
        // The consent window is laid out and hit-tested in the stage's viewport.
        stage.getViewport().update(width, height, true);
    }

	@Override
    public RocketPackInsanityGame getGame() {
        return game;
    }


	/**
	 * Replaces the placeholder texts and reads the whole policy from data/privacy2.txt into the
	 * wrapping label, so the labels and button made in show must exist first.
	 */
	private void displayContent() {

		labelTitle.setText("Privacy Policy Consent");
		declineButton.setText("Decline");

		contentLabel.setText(readFromFile("data/privacy2.txt"));
	}

	@Override
	public void show() {
		game.showBanner(false);
        cam.zero();
        batch.setProjectionMatrix(cam.combined);
        cam.zero();
        time = 0f;
		logo = new Texture(Gdx.files.internal("logos/sri-logo-256-64.png"));
		consent = PreferenceHandler.getConsent();
		// World height is 400 and the width comes from the aspect ratio, as in resize; an 800x480
		// window gives 320000 / 480 = 666 units.
		Viewport vPort = new FitViewport(Gdx.graphics.getWidth() * 400 / Gdx.graphics.getHeight(), 400);
		stage = new Stage(vPort, game.getBatch());
		// Input goes to the stage rather than the game's input handler, and super.show is not
		// called, so assets load through loadAssets in update instead.
		Gdx.input.setInputProcessor(stage);
		skin = new Skin(Gdx.files.internal("skin/uiskin.json"));

		confirmationModal = new Window("Info", skin);
		stage.addActor(confirmationModal);
		confirmationModal.setVisible(false);
		confirmationModal.setModal(true);
		confirmationModal.setMovable(false);
		confirmationModal.setPosition(stage.getWidth() * 0.05f, stage.getHeight() * 0.05f);
		confirmationModal.setWidth(stage.getWidth() * 0.9f);
		confirmationModal.setHeight(stage.getHeight() * 0.9f);

		labelTitle = new Label("Info", skin);
		Table table = new Table();
		final ScrollPane scroller = new ScrollPane(table, skin);
		scroller.setScrollingDisabled(true, false);
		scroller.setScrollbarsVisible(true);

		InputListener stopTouchDown = new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.stop();
				return false;
			}
		};


		table.pad(10).defaults().expandX().space(5);
		table.row().expandX();
		contentLabel = new Label("loading...", skin);
		contentLabel.setWrap(true);
		table.add(contentLabel).width(stage.getWidth() * .75f);

		TextButton yesButton = new TextButton("Yes, I Agree", skin.get("toggle", TextButton.TextButtonStyle.class));

		// Set before the listener is attached, so it fires no change. A click flips a toggle
		// either way and fires changed, so clicking Yes grants consent even though it unchecks the
		// button.
		yesButton.setChecked(true);
		yesButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				consent = true;
				PreferenceHandler.setConsent(true);
			}
		});

		declineButton = new TextButton("Decline", skin.get("toggle", TextButton.TextButtonStyle.class));

		declineButton.setChecked(checked);
		declineButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Consent is not persisted. The window hides and, with the clock reset, update shows
				// it again 0.5 s later; this screen is not left while consent is false.
				consent = false;
				confirmationModal.setVisible(false);
				time = 0f;
			}
		});

		confirmationModal.add(labelTitle).colspan(2);
		confirmationModal.row();
		confirmationModal.add(scroller).colspan(2).expandY();
		confirmationModal.row();
		confirmationModal.add(yesButton);
		confirmationModal.add(declineButton);

		displayContent();


	}

	protected void onAssetsLoaded() {
		if (game.isForceQuickStart()) {
			// setScreen calls hide on this screen, which disposes the logo, stage and skin.
			game.setScreen(game.getGameScreen());
		} else {
			game.setScreen(game.getTitleScreen());
		}
	}

	protected void loadAssets() {
		this.loadedAssets = AssetLoader.load();

	}

	private void update(float delta) {
		time += delta;

		// With stored consent the window stays hidden; otherwise it is made visible on every frame
		// after 0.5 s.
		if (time > 0.5f && !consent) {
			confirmationModal.setVisible(true);
		}


		stage.act(delta);

		// This check runs before the load call below, so loading that finishes in one frame is
		// acted on in a later frame at the earliest.
		if (time > 1.0f && loadedAssets && consent) {
			onAssetsLoaded();
		}
		if (!loadedAssets) {
			loadAssets();
		}

	}



	@Override
	public void render(float delta) {
		update(delta);
        Gdx.gl.glClearColor(0.1f, 0f, 0.1f, 1f);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.zero();
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		// The logo is centred horizontally and 70 units above centre. flipY is true because resize
		// sets the camera up y-down with setToOrtho(true, ...).
		batch.draw(logo, cam.position.x - (logo.getWidth() / 2), cam.position.y - (logo.getHeight()/2)-70f, logo.getWidth(), logo.getHeight(), 0, 0, logo.getWidth(), logo.getHeight(), false, true);
		batch.end();
        // stage.draw begins the shared batch itself, so it must come after batch.end; it draws
        // with its own viewport projection.
        stage.draw();
	}


	@Override
	public void hide() {
		// The logo, stage and skin are recreated in every show, so they are released on every hide.
		logo.dispose();
		stage.dispose();
		skin.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
