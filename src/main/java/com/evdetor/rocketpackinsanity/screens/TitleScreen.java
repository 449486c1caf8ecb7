/*
 * Title menu. show places a logo banner, mute and music preference switches and five buttons
 * around the camera centre, each with an entry tween direction. update advances every element,
 * then acts on a click once a third of a second has passed since show, and render draws them all
 * in one batch. Clicks toggle and store the audio settings, switch to the game, level select or
 * legal screen, or quit the app.
 */
package com.evdetor.rocketpackinsanity.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.InputHandler;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.music.MusicPlayer;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.ui.UiBanner;
import com.evdetor.ui.UiButton;
import com.evdetor.ui.UiElement;
import com.evdetor.ui.UiFactory;
import com.evdetor.ui.UiPrefSwitch;

public class TitleScreen extends RocketPackHazardScreen {
    private boolean camZero =false;
    private float time = 0f;
    private UiBanner logoBanner;
    private UiPrefSwitch musicSwitch;
    private UiPrefSwitch muteSwitch;
    private UiButton startButton;
    private UiButton levelSelectButton;
    private UiButton privacyButton;
    private UiButton imprintButton;
    private UiButton quitButton;

    private InputHandler inputHandler;
    private SpriteBatch batch;
    private GameCamera cam;

    public TitleScreen(RocketPackInsanityGame game) {
        super(game);
        inputHandler = game.getInputHandler();
        batch = game.getBatch();
        cam= game.getCam();
    }


    @Override
    public void show() {
        // The base show runs AssetLoader.load, so AssetLoader.textures is filled before the
        // lookups below.
        super.show();

        game.hideCursor(false);
        game.showBanner(false);

        time = 0f;
        cam.zero();
        batch.setProjectionMatrix(cam.combined);
        cam.update();
        camZero =true;
        inputHandler = game.getInputHandler();
        Gdx.input.setInputProcessor(inputHandler);
        // Offsets are world units on the y-down camera set by resize, so the logo sits 150 above
        // the centre.
        logoBanner = UiFactory.makeBanner(cam.position.x, cam.position.y - 150, AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("LOGO")), 1.0f, UiElement.TWEEN_TOP);

        // The SOUND texture is cut into 64x64 tiles; the first two serve the mute switch and the
        // next two the music switch.
        TextureRegion[] soundButtonTiles = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("SOUND"), 64,64);
        TextureRegion[] muteButtonTiles =
            new TextureRegion[]{
                soundButtonTiles[0],
                soundButtonTiles[1]
            };
        TextureRegion[] musicButtonTiles =
            new TextureRegion[]{
                soundButtonTiles[2],
                soundButtonTiles[3]
            };
        // Each switch starts from its stored preference.
        muteSwitch= UiFactory.makePrefSwitch(cam.viewportWidth / 2 -68, cam.position.y - 196, muteButtonTiles, PreferenceHandler.getMute(), 3f / 7f, UiElement.TWEEN_RIGHT);
        musicSwitch = UiFactory.makePrefSwitch(cam.viewportWidth / 2-68, cam.position.y - 128, musicButtonTiles, PreferenceHandler.getMusic(), 4f / 7f, UiElement.TWEEN_RIGHT);

        TextureRegion buttonTiles = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("BUTTON"));

        // The three centre buttons are stacked 68 units apart, at -64, +4 and +72 from the centre.
        startButton = UiFactory.makeButton(cam.position.x-64, cam.position.y - 64, "Start", buttonTiles, 2f / 3f, UiElement.TWEEN_BOTTOM);
        levelSelectButton = UiFactory.makeButton(cam.position.x-64, cam.position.y + 4, "Levels", buttonTiles, 2f / 3f, UiElement.TWEEN_BOTTOM);
        quitButton = UiFactory.makeButton(cam.position.x-64, cam.position.y + 72, "Quit", buttonTiles, 2f / 3f, UiElement.TWEEN_BOTTOM);
        // Privacy and Imprint sit 68 units above the bottom edge, at the left and right sides.
        privacyButton = UiFactory.makeButton(cam.position.x-cam.viewportWidth/2 + 4, cam.position.y + cam.viewportHeight/2 - 68, "Privacy", buttonTiles, 2f / 3f, UiElement.TWEEN_LEFT);
        imprintButton = UiFactory.makeButton(cam.position.x+cam.viewportWidth/2 - 132, cam.position.y + cam.viewportHeight/2 - 68, "Imprint", buttonTiles, 2f / 3f, UiElement.TWEEN_RIGHT);

    }

    private void update(float delta) {

        time+=delta;
        logoBanner.update(delta);
        muteSwitch.update(delta);
        musicSwitch.update(delta);
        startButton.update(delta);
        levelSelectButton.update(delta);
        quitButton.update(delta);
        privacyButton.update(delta);
        imprintButton.update(delta);


        // Clicks in the first third of a second after show are ignored. The checks below are
        // separate ifs, not else-if, so every element whose area holds the point reacts.
        if (inputHandler.getClick() && time > 1.0f/3.0f) {
            Vector2 clickPosition = inputHandler.getClickPosition();
            System.out.println("CLICK "+clickPosition.x +"   "+clickPosition.y + " cam "+cam.position.x +" "+cam.position.y);
            if (muteSwitch.checkClick(clickPosition)) {
                muteSwitch.toggleEnabled();
                // AudioPlayer.setMute also stores the setting through PreferenceHandler.
                AudioPlayer.setMute(muteSwitch.getEnabled());
            }
            if (musicSwitch.checkClick(clickPosition)) {
                musicSwitch.toggleEnabled();
                // The choice is stored first. Turning music on then starts the PATH_LOSS track,
                // and turning it off stops the player.
                PreferenceHandler.setMusic(musicSwitch.getEnabled());
                if (!musicSwitch.getEnabled()) {
                    game.getMusicPlayer().stop();
                } else {
                    game.getMusicPlayer().play(MusicPlayer.PATH_LOSS);
                }
            }
            if (startButton.checkClick(clickPosition)) {
                game.setScreen(game.getGameScreen());
            }
            if (levelSelectButton.checkClick(clickPosition)) {
                game.setScreen(game.getLevelSelectScreen());
            }
            if (quitButton.checkClick(clickPosition)) {
                Gdx.app.exit();
                System.exit(0);

            }
            if (privacyButton.checkClick(clickPosition)) {
                LegalScreen l = game.getLegalScreen();
                // The flag tells the shared legal screen which button opened it: true for Privacy,
                // false for Imprint.
                l.setChecked(true);
                game.setScreen(l);
            }
            if (imprintButton.checkClick(clickPosition)) {
                LegalScreen l = game.getLegalScreen();
                l.setChecked(false);
                game.setScreen(l);
            }
        }

        // Escape exits the app whether or not a click was handled this frame.
        if (inputHandler.getEscape()) {
            Gdx.app.exit();
        }
        // Called last, after this frame's click, click position and escape reads.
        inputHandler.update();

    }

    @Override
    public void render(float delta) {
        update(delta);
        Gdx.gl.glClearColor(0.1f, 0f, 0.1f, 1f);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The camera and batch projection are reset on every frame before drawing.
        cam.zero();
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        batch.begin();
        logoBanner.render(batch);
        muteSwitch.render(batch);
        musicSwitch.render(batch);
        startButton.render(batch);
        levelSelectButton.render(batch);
        quitButton.render(batch);
        privacyButton.render(batch);
        imprintButton.render(batch);
        batch.end();
    }
}
