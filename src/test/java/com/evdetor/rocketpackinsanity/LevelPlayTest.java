/*
 * Plays levels end to end from the title, with a mocked ad handler passed into the game. The tests
 * cover starting level one and moving, boosting and shooting there, winning and the records it
 * stores, losing by Escape and retrying, and winning all ten levels in order. Results come from
 * the LevelProgress that the after-level screen holds and records come from PreferenceHandler. The
 * ad handler is verified to be asked to show ads after a win.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.levelSelect.LevelTile;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.screens.AfterLevelScreen;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.LevelProgress;
import com.evdetor.rocketpackinsanity.world.hero.Hero;
import com.evdetor.rocketpackinsanity.world.hero.TeleportHero;
import com.evdetor.rocketpackinsanity.world.projectiles.Projectile;
import com.evdetor.utils.Clock;
import com.evdetor.utils.IActivityRequestHandler;

/** Starting, playing, winning and losing levels, and the after-level screen. */
public class LevelPlayTest extends GameTestBase {
    /**
     * Passed to the game through createGame so that its showAds calls can be verified.
     */
    private final IActivityRequestHandler ads = mock(IActivityRequestHandler.class);

    @Override
    protected RocketPackInsanityGame createGame() {
        return new RocketPackInsanityGame(ads);
    }

    private AfterLevelScreen afterLevel() {
        return (AfterLevelScreen) game.getScreen();
    }

    private LevelProgress result() {
        return (LevelProgress) field(game.getScreen(), "levelProgress");
    }

    /** The pixmap of the level's current opening or closing transition. */
    private Pixmap transitionCover() {
        // Follows the game screen's renderer to its foreground effect and then to that effect's
        // cover pixmap; renaming any of the three fields breaks the tests that use this.
        return (Pixmap) field(field(field(game.getGameScreen(), "renderer"), "renderEffectForeground"), "cover");
    }

    @Test
    public void startOpensLevelOneWhereTheHeroWalksBoostsAndShoots() {
        toTitle();
        click(game.getTitleScreen(), "startButton");
        assertSame(game.getGameScreen(), game.getScreen());
        verify(tracks.get("music/ingame.mp3")).play();
        GameWorld world = world();
        Hero hero = world.getHero();
        // Level one (index 0) starts the hero at x 32 and y 64, with half a unit allowed on y.
        assertEquals(32, hero.getX(), 0);
        assertEquals(64, hero.getY(), 0.5f);
        assertEquals(0, world.getLevelProgress().getLevel());

        seconds(1);
        // Clock keeps the level time; one second of frames must give at least 0.9.
        assertTrue(Clock.getTimer() > 0.9f);
        holdKey(Keys.LEFT, 0.5f);
        assertEquals("the left wall stops the hero", 32, hero.getX(), 1.5f);
        float camX = game.getCam().position.x;
        holdKey(Keys.RIGHT, 1);
        assertTrue(hero.getX() > 110);
        assertTrue("the camera follows", game.getCam().position.x > camX + 50);

        input.keyDown(Keys.X);
        seconds(0.3f);
        assertTrue(hero.getY() < 60);
        assertTrue(world.getProjectiles().size > 0);
        Projectile shot = world.getProjectiles().first();
        seconds(1);
        input.keyUp(Keys.X);
        assertTrue("the ceiling stops the hero", hero.getY() >= 31);
        assertFalse(shot.getAlive());

        tapKey(Keys.ESCAPE);
        verify(tracks.get("music/ingame.mp3"), atLeastOnce()).stop();
    }

    @Test
    public void holdingRightWinsLevelOneAndStoresItsRecords() {
        toTitle();
        click(game.getTitleScreen(), "startButton");
        Pixmap opening = transitionCover();
        input.keyDown(Keys.RIGHT);
        // Steps frames until the hero becomes a TeleportHero on reaching the exit. The clock then
        // stays frozen at that time for 2.9 s, and the result screen appears within another 0.2 s.
        while (!(world().getHero() instanceof TeleportHero)) {
            frames(1);
        }
        float time = Clock.getTimer();
        assertTrue(time < LevelProgress.getTime(0));
        seconds(2.9f);
        assertSame(game.getGameScreen(), game.getScreen());
        assertEquals(time, Clock.getTimer(), 0);
        seconds(0.2f);
        input.keyUp(Keys.RIGHT);

        assertTrue(result().isWin());
        assertTrue("the finished opening is freed", opening.isDisposed());
        assertEquals(3, result().getCollectedEggs());
        verify(ads).showAds(true);
        assertTrue(PreferenceHandler.isCompleteLevel(0));
        assertEquals(3, PreferenceHandler.getEggsLevel(0));
        assertTrue(PreferenceHandler.isTimeLevel(0));
        assertEquals(time, PreferenceHandler.bestTime(0), 0.001f);
        assertEquals(3, ((Array<?>) field(afterLevel(), "notifications")).size);
        // Expects 50 confettis for each of the three notifications, 150 in all.
        assertEquals(50 * 3, ((Array<?>) field(afterLevel(), "confettis")).size);

        click(afterLevel(), "buttonLevelSelect");
        // After 1.1 s on level select, level 2's tile must be selectable and level 1's tile must
        // show the win, time and three-egg frames.
        seconds(1.1f);
        @SuppressWarnings("unchecked")
        Array<LevelTile> tiles = (Array<LevelTile>) field(game.getLevelSelectScreen(), "tiles");
        assertTrue((Boolean) field(tiles.get(1), "selectable"));
        assertEquals(LevelTile.FRAME_WON, field(tiles.get(0), "winFrame"));
        assertEquals(LevelTile.FRAME_TIME, field(tiles.get(0), "timeFrame"));
        assertEquals(LevelTile.FRAME_3_EGGS, field(tiles.get(0), "eggFrame"));
    }

    @Test
    public void escapeLosesTheLevelAndAgainRestartsIt() {
        toTitle();
        click(game.getTitleScreen(), "startButton");
        holdKey(Keys.RIGHT, 1);
        GameWorld first = world();
        Pixmap opening = transitionCover();
        tapKey(Keys.ESCAPE);
        assertFalse(result().isWin());
        assertNotNull(field(afterLevel(), "buttonAgain"));
        assertNull(field(afterLevel(), "buttonNext"));
        assertFalse(PreferenceHandler.isCompleteLevel(0));

        click(afterLevel(), "buttonAgain");
        assertSame(game.getGameScreen(), game.getScreen());
        assertTrue(world() != first);
        assertTrue("the last run's transition is freed", opening.isDisposed());
        assertEquals(32, world().getHero().getX(), 0);
        tapKey(Keys.ESCAPE);
        // The first Escape loses the retried level and the second leaves the result screen for the
        // title.
        tapKey(Keys.ESCAPE);
        assertSame(game.getTitleScreen(), game.getScreen());
    }

    @Test
    public void allTenLevelsAreWonInTurnWithinTheirTargetTimes() {
        toTitle();
        click(game.getTitleScreen(), "startButton");
        // Plays MAX_LEVELS levels back to back, allowing 40 s each; each result must be a win
        // under that level's target time.
        for (int level = 0; level < LevelProgress.MAX_LEVELS; level++) {
            playLevel(40);
            assertTrue("level " + (level + 1), result().isWin());
            assertTrue("level " + (level + 1), result().getTimer() < LevelProgress.getTime(level));
            assertEquals(level, result().getLevel());
            // The tenth win offers no Next button, so it is clicked only after levels 0 to 8.
            if (level < 9) {
                click(afterLevel(), "buttonNext");
            }
        }
        assertNull("the first win of the last level offers only Credits", field(afterLevel(), "buttonAgain"));
        click(afterLevel(), "buttonCredits");
        // 30 s of frames lets the credits run out and return to the title.
        seconds(30);
        assertSame(game.getTitleScreen(), game.getScreen());

        // Replays level 10 after it has been won once; this time the result screen offers Level
        // Select, Again and Credits, with no Next.
        LevelProgress.setCurrentLevel(9);
        game.setScreen(game.getGameScreen());
        playLevel(40);
        assertNotNull(field(afterLevel(), "buttonLevelSelect"));
        assertNotNull(field(afterLevel(), "buttonAgain"));
        assertNotNull(field(afterLevel(), "buttonCredits"));
        assertNull(field(afterLevel(), "buttonNext"));
    }
}
