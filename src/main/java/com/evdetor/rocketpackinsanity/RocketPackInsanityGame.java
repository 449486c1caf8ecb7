/*
 * Bootstraps the game: create() detects Android, initialises the static preference, audio and
 * level-progress helpers, builds the shared batch, 800x600 camera and every screen once, then
 * routes input through one InputHandler and opens on the splash screen. Screens get shared
 * services (batch, camera, loader, music, input) through the getters here and switch by asking for
 * one another's instances, which are reused, never rebuilt. Most fields are only set in create(),
 * so nothing may call the getters or nextInt before the framework has run create().
 */
package com.evdetor.rocketpackinsanity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.evdetor.rocketpackinsanity.music.MusicPlayer;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.rocketpackinsanity.screens.AfterLevelScreen;
import com.evdetor.rocketpackinsanity.screens.CreditsScreen;
import com.evdetor.rocketpackinsanity.screens.GameScreen;
import com.evdetor.rocketpackinsanity.screens.LegalScreen;
import com.evdetor.rocketpackinsanity.screens.LevelSelectScreen;
import com.evdetor.rocketpackinsanity.screens.RocketPackHazardScreen;
import com.evdetor.rocketpackinsanity.screens.SplashScreen;
import com.evdetor.rocketpackinsanity.screens.TitleScreen;
import com.evdetor.rocketpackinsanity.world.LevelProgress;
import com.evdetor.ui.UiFactory;
import com.evdetor.utils.IActivityRequestHandler;

import java.util.Random;

public class RocketPackInsanityGame extends Game {
    /**
     * Static so nextInt can be called without a game reference; it is only assigned in create().
     */
    protected static Random random;

    protected String vertexShader, fragmentShader;
    protected boolean isAndroid;
    protected boolean forceOnscreenControls, forceQuickStart;
    protected ShaderProgram shaderProgram;
    protected SpriteBatch batch;
    protected GameCamera cam;

    private AfterLevelScreen afterLevelScreen;
    private CreditsScreen creditsScreen;
    private GameScreen gameScreen;
    private InputHandler inputHandler;
    private LegalScreen legalScreen;
    private LevelSelectScreen levelSelectScreen;
    private AssetLoader loader;
    private MusicPlayer musicPlayer;
    private SplashScreen splashScreen;
    private TitleScreen titleScreen;

    private IActivityRequestHandler requestHandler;

    /**
     * The handler may be null, in which case showBanner does nothing.
     */
    public RocketPackInsanityGame(IActivityRequestHandler handler) {
        super();
        this.requestHandler = handler;
    }

    @Override
    public void create () {
        // Common init
        isAndroid = false;
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            isAndroid = true;
        } else {
            isAndroid = false;
        }
        // These static helpers are initialised before any screen is constructed, so screen
        // constructors can already read preferences and level progress.
        PreferenceHandler.init();
        AudioPlayer.init();
        musicPlayer = new MusicPlayer();
        LevelProgress.init();
        forceOnscreenControls = false;
        forceQuickStart = false;

        inputHandler = new InputHandler(this);

        // Other components
        random = new Random();
        loader = new AssetLoader();
        batch = new SpriteBatch();
        cam = new GameCamera(800, 600);
        // The UI factory gets the camera before the screens are built below, so UI elements made
        // in screen constructors see a ready camera.
        UiFactory.init(cam);

        // Screens
        afterLevelScreen = new AfterLevelScreen(this);
        creditsScreen = new CreditsScreen(this);
        gameScreen = new GameScreen(this);
        splashScreen = new SplashScreen(this);
        titleScreen = new TitleScreen(this);
        legalScreen = new LegalScreen(this);
        levelSelectScreen = new LevelSelectScreen(this);

        // Start loading
        Gdx.input.setInputProcessor(inputHandler);
        setScreen(splashScreen);
    }

    public InputHandler getInputHandler() {
        return inputHandler;
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public GameCamera getCam() {
        return cam;
    }

    /**
     * Overload for the game's own screen type; besides switching, it renders once at once, so the
     * new screen is drawn before the next frame loop tick.
     */
    public void setScreen(RocketPackHazardScreen screen) {
        super.setScreen(screen);

        // Draw the first frame of the new screen right away
        super.render();
    }

    /**
     * Each call reads both shader files again and compiles a new ShaderProgram, replacing the one
     * held in the field.
     */
    public ShaderProgram getShader() {
        vertexShader = Gdx.files.internal("shaders/pass.vsh").readString();
        fragmentShader = Gdx.files.internal("shaders/pass.fsh").readString();
        shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
        return shaderProgram;
    }

    public AssetLoader getLoader() {
        return loader;
    }

    /**
     * Returns a value in 0 to n-1; n must be positive, as Random.nextInt requires.
     */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }

    public boolean getAndroid() {
        return isAndroid;
    }

    public boolean isForceOnscreenControls() {
        return forceOnscreenControls;
    }
    public boolean isForceQuickStart() {
        return forceQuickStart;
    }

    public MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    /**
     * The single after-level screen is reused, so the progress passed in overwrites the previous
     * level's before it is returned.
     */
    public RocketPackHazardScreen getAfterLevelScreen(LevelProgress progress) {
        afterLevelScreen.setLevelProgress(progress);
        return afterLevelScreen;
    }
    public RocketPackHazardScreen getCreditsScreen() {
        return creditsScreen;
    }
    public RocketPackHazardScreen getGameScreen() {
        return gameScreen;
    }
    public RocketPackHazardScreen getTitleScreen() {
        return titleScreen;
    }
    public RocketPackHazardScreen getLevelSelectScreen() {
        return levelSelectScreen;
    }
    public LegalScreen getLegalScreen() {
        return legalScreen;
    }

    public void showBanner(boolean show) {
        if (requestHandler != null) {
            requestHandler.showAds(show);
        }
    }

    /**
     * True captures the cursor (hidden and locked to the window on desktop), false releases it.
     */
    public void hideCursor(boolean state) {
        Gdx.input.setCursorCatched(state);
    }
}
