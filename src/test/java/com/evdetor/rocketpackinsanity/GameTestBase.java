/*
 * Shared fixture for the game tests. boot starts one headless libGDX application per JVM. Before
 * each test, startGame swaps Gdx.gl, graphics, audio and input for Mockito mocks, clears stored
 * preferences, resets the current level and consent, and then builds and creates a fresh
 * RocketPackInsanityGame. Tests move time forward only through frames and seconds, which call
 * game.render with a fixed delta. They drive play through InputHandler, through clicks projected
 * from world points by the game camera, or through the recorded scene2d stage. Subclasses change
 * the setup by overriding createGame, consentStored and android.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdetor.rocketpackinsanity.levelSelect.LevelTile;
import com.evdetor.rocketpackinsanity.map.MapHandler;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.LevelProgress;

/**
 * Runs the game from create() on the headless backend with a GL20 stand-in (int calls answer 1,
 * IntBuffers get 1), an 800x600 window and a fixed 1/60 s frame. Frames are stepped by hand; the
 * input processor, sounds and music tracks are recorded.
 */
public abstract class GameTestBase {
    /**
     * The fixed step that getDeltaTime returns. seconds(t) becomes round(t * 60) render calls, so
     * 1.6 s is 96 frames.
     */
    protected static final float FRAME = 1 / 60f;
    /**
     * Static so that the headless application is made once and reused by every test class in the
     * JVM; each test only swaps the Gdx globals around it.
     */
    private static HeadlessApplication app;

    protected RocketPackInsanityGame game;
    protected InputHandler input;
    /** Music tracks by path, as MusicPlayer loaded them. */
    protected final Map<String, Music> tracks = new HashMap<>();
    /**
     * The last processor given to Gdx.input.setInputProcessor. The mock input returns it from
     * getInputProcessor, and stage() and clickStageButton cast it to Stage.
     */
    private InputProcessor processor;

    @BeforeClass
    public static void boot() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // Apart from the desktop game's own .prefs, which the tests clear.
            config.preferencesDirectory = ".prefs-tests/";
            // The game is not this app's listener. It is created and rendered by hand in
            // startGame, so the app's own loop renders nothing.
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
    }

    @Before
    public void startGame() {
        // Gdx.app is reset each test because an Android test leaves its spy in place.
        Gdx.app = app;
        if (android()) {
            // The spy passes every call to the real headless app except getType.
            Gdx.app = spy(app);
            doReturn(Application.ApplicationType.Android).when(Gdx.app).getType();
        }
        // Every GL20 call gets the same default answer. Each IntBuffer argument gets 1 written at
        // its current position, so status queries returned through a buffer read nonzero. int
        // returns give 1, strings give empty, booleans give false and anything else gives null.
        GL20 gl = mock(GL20.class, invocation -> {
            for (Object argument : invocation.getArguments()) {
                if (argument instanceof IntBuffer) {
                    IntBuffer buffer = (IntBuffer) argument;
                    // An absolute put leaves the buffer's position where the caller set it, so the
                    // caller reads the value from the spot it expects.
                    buffer.put(buffer.position(), 1);
                }
            }
            Class<?> type = invocation.getMethod().getReturnType();
            return type == int.class ? 1 : type == String.class ? "" : type == boolean.class ? false : null;
        });
        Gdx.gl = Gdx.gl20 = gl;
        // The window is 800 by 600 in both logical and back-buffer pixels, which matches the 600
        // that clickWorld flips y against.
        Gdx.graphics = mock(Graphics.class, invocation -> {
            switch (invocation.getMethod().getName()) {
                case "getWidth": case "getBackBufferWidth": return 800;
                case "getHeight": case "getBackBufferHeight": return 600;
                case "getDeltaTime": return FRAME;
                case "getGL20": return gl;
                default: return invocation.getMethod().getReturnType() == boolean.class ? false : null;
            }
        });
        // Each newSound call returns a fresh mock, so tests verify plays on the instances the game
        // loaded. Each music mock is also filed under its file path in tracks.
        Gdx.audio = mock(Audio.class, invocation -> {
            if (invocation.getMethod().getName().equals("newSound")) return mock(Sound.class);
            if (invocation.getMethod().getName().equals("newMusic")) {
                Music music = mock(Music.class);
                tracks.put(((FileHandle) invocation.getArgument(0)).path(), music);
                return music;
            }
            return null;
        });
        Input mockInput = mock(Input.class);
        // The mock input keeps whatever processor the game installs, so tests can reach the stage
        // or screen that currently takes input.
        doAnswer(invocation -> processor = invocation.getArgument(0)).when(mockInput).setInputProcessor(any());
        doAnswer(invocation -> processor).when(mockInput).getInputProcessor();
        Gdx.input = mockInput;

        // Clears stored preferences before the game reads them, so records and unlocks from an
        // earlier test do not leak in. The current level and consent are set before create so the
        // first screens see them.
        Gdx.app.getPreferences("HW-RPI-prefs-live1").clear();
        LevelProgress.setCurrentLevel(0);
        PreferenceHandler.init();
        PreferenceHandler.setConsent(consentStored());
        game = createGame();
        // create is called by hand because the headless app does not run this game; the input
        // handler is then taken from the created game.
        game.create();
        input = game.getInputHandler();
    }

    protected RocketPackInsanityGame createGame() {
        return new RocketPackInsanityGame(null);
    }

    /** Whether consent is already stored when the game starts. */
    protected boolean consentStored() {
        return true;
    }

    /** Whether Gdx.app reports Android. */
    protected boolean android() {
        return false;
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    protected void seconds(float seconds) {
        // Rounds to whole frames: 0.3 s gives 18 frames and 1.9 s gives 114.
        frames(Math.round(seconds / FRAME));
    }

    /** With consent stored, the splash moves on to the title after a second; then waits past the title's click guard. */
    protected void toTitle() {
        seconds(1.6f);
    }

    /** A mouse click (press, one frame, release) on the screen point that shows world point (x, y). */
    protected void clickWorld(float x, float y) {
        // project gives screen y measured from the bottom, while the input handler takes y from
        // the top, so y is flipped against the 600-pixel height; a projected y of 100 becomes 600
        // - 1 - 100 = 499.
        Vector3 screen = game.getCam().project(new Vector3(x, y, 0));
        int screenX = Math.round(screen.x);
        int screenY = 600 - 1 - Math.round(screen.y);
        input.touchDown(screenX, screenY, 0, 0);
        // One frame is rendered while pressed and one after release, so screens that react in
        // render rather than in the input callbacks see both states.
        frames(1);
        input.touchUp(screenX, screenY, 0, 0);
        frames(1);
    }

    /** Clicks the centre of a screen's button, switch or level tile (its click area). */
    protected void click(Object screen, String element) {
        clickOn(field(screen, element));
    }

    protected void clickOn(Object owner) {
        // Level tiles keep their area in rect, while buttons and switches use clickArea; the click
        // goes to that rectangle's centre.
        Rectangle area = (Rectangle) field(owner, owner instanceof LevelTile ? "rect" : "clickArea");
        clickWorld(area.x + area.width / 2, area.y + area.height / 2);
    }

    protected void holdKey(int key, float seconds) {
        input.keyDown(key);
        seconds(seconds);
        input.keyUp(key);
    }

    protected void tapKey(int key) {
        input.keyDown(key);
        frames(1);
        input.keyUp(key);
    }

    /** Clicks a scene2d text button through the stage that holds the input. */
    protected void clickStageButton(String text) {
        // This cast holds only while a scene2d stage is the installed processor; any other
        // processor throws ClassCastException.
        Stage stage = (Stage) processor;
        TextButton button = findButton(stage.getRoot(), text);
        assertNotNull(text, button);
        // Takes the button's centre in stage coordinates and converts it to screen pixels.
        // touchDown and touchUp then go to the stage directly, not through InputHandler.
        Vector2 point = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        stage.stageToScreenCoordinates(point);
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
        frames(1);
    }

    private TextButton findButton(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            // A depth-first search on exact label text, so the first match in child order wins.
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                return (TextButton) actor;
            }
            if (actor instanceof Group) {
                TextButton found = findButton((Group) actor, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Plays the current level as a player would: holds right and holds X (boost, shoot) while a
     * wall, rock or spikes lie just ahead, until the game leaves the level or the time runs out.
     */
    protected void playLevel(float maxSeconds) {
        playUntil(() -> false, maxSeconds);
    }

    /** Plays as playLevel does until done holds. */
    protected void playUntil(BooleanSupplier done, float maxSeconds) {
        // RIGHT stays held the whole time. X is pressed while a probe finds an obstacle and
        // released when none remain, and it changes only when that state flips, so key events do
        // not repeat each frame.
        input.keyDown(Keys.RIGHT);
        boolean firing = false;
        // Stops when the game screen is left (after a win or loss), when done returns true, or
        // after maxSeconds of frames; 40 s allows 2400 frames.
        for (int frame = 0; game.getScreen() == game.getGameScreen() && !done.getAsBoolean() && frame < maxSeconds / FRAME; frame++) {
            float x = world().getHero().getX(), y = world().getHero().getY();
            MapHandler map = world().getMapHandler();
            boolean obstacle = false;
            // Blocked cells are probed 32 to 80 units ahead of the hero in steps of 8, at offsets
            // 2, 14 and 26 from its y.
            for (float dx = 32; dx <= 80; dx += 8) {
                for (float dy = 2; dy <= 26; dy += 12) {
                    obstacle |= map.isCellBlocked(x + dx, y + dy);
                }
            }
            // Hurt cells are probed over a wider box, from 16 behind to 110 ahead and from the
            // hero's y to 96 past it.
            for (float dx = -16; dx <= 110; dx += 8) {
                for (float dy = 0; dy <= 96; dy += 16) {
                    obstacle |= map.isCellHurt(x + dx, y + dy);
                }
            }
            if (obstacle != firing) {
                if (obstacle) input.keyDown(Keys.X); else input.keyUp(Keys.X);
                firing = obstacle;
            }
            game.render();
        }
        // Both keys are released so that a later holdKey or playUntil starts with nothing held.
        input.keyUp(Keys.X);
        input.keyUp(Keys.RIGHT);
    }

    protected Stage stage() {
        return (Stage) processor;
    }

    protected GameWorld world() {
        return (GameWorld) field(game.getGameScreen(), "world");
    }

    /**
     * Walks up from the runtime class to the first class that declares the name, then reads the
     * field after setAccessible. If no class declares it, the walk reaches Object, whose
     * superclass is null, and the NullPointerException becomes an AssertionError naming the field,
     * as a null owner does too.
     */
    protected static Object field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
            while (!declares(type, name)) {
                type = type.getSuperclass();
            }
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException | NullPointerException e) {
            throw new AssertionError("no field " + name, e);
        }
    }

    private static boolean declares(Class<?> type, String name) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals(name)) return true;
        }
        return false;
    }
}
