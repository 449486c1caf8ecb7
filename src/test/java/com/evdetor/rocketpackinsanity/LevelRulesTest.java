/*
 * Runs the after-level screen through a series of finished runs and checks the notifications,
 * stored records and buttons that each run produces. It then probes two test maps for collisions,
 * line of sight and spikes at fixed coordinates. Stored records carry over from one finish call to
 * the next within a test, so each step's expectations depend on the runs that came before it, and
 * reordering them changes the results.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.afterLevel.Notification;
import com.evdetor.rocketpackinsanity.map.MapHandler;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.screens.AfterLevelScreen;
import com.evdetor.rocketpackinsanity.world.LevelProgress;

/** The after-level screen's record and button rules, and the map's collision tests. */
public class LevelRulesTest extends GameTestBase {

    /**
     * Builds a finished run for the level, made current first, and shows its after-level screen.
     * It returns whatever screen the game holds after setScreen. With eggs of zero the loop
     * collects nothing.
     */
    private AfterLevelScreen finish(int level, boolean win, float time, int eggs) {
        LevelProgress.setCurrentLevel(level);
        LevelProgress progress = new LevelProgress(level);
        for (int i = 0; i < eggs; i++) progress.collectEgg();
        progress.setTimer(time);
        if (win) progress.win(); else progress.lose();
        game.setScreen(game.getAfterLevelScreen(progress));
        return (AfterLevelScreen) game.getScreen();
    }

    /**
     * Counts the entries in the screen's notifications array.
     */
    private int notifications(AfterLevelScreen screen) {
        return ((Array<?>) field(screen, "notifications")).size;
    }

    /**
     * Reads the code of the notification at the given index, so tests can check the order of
     * notifications as well as their number.
     */
    private int code(AfterLevelScreen screen, int index) {
        return (Integer) field(((Array<?>) field(screen, "notifications")).get(index), "code");
    }

    @Test
    public void recordsOnlyEverImprove() {
        toTitle();
        // A first win of level 2 in 20 s with one egg yields just the won notification, and the 20
        // s is stored as the best time.
        AfterLevelScreen screen = finish(2, true, 20, 1);
        assertEquals(1, notifications(screen));
        assertEquals(Notification.CODE_WON, code(screen, 0));
        assertTrue(PreferenceHandler.isCompleteLevel(2));
        assertEquals(1, PreferenceHandler.getEggsLevel(2));
        assertFalse("20 s misses the 16 s target", PreferenceHandler.isTimeLevel(2));
        assertEquals(20, PreferenceHandler.bestTime(2), 0);

        // A faster 12 s win yields the time notification followed by the new best time
        // notification, while zero eggs leaves the stored egg count at one.
        screen = finish(2, true, 12, 0);
        assertEquals(2, notifications(screen));
        assertEquals(Notification.CODE_TIME, code(screen, 0));
        assertEquals(Notification.CODE_NEW_BEST_TIME, code(screen, 1));
        assertEquals("eggs never drop", 1, PreferenceHandler.getEggsLevel(2));
        assertTrue(PreferenceHandler.isTimeLevel(2));
        assertEquals(12, PreferenceHandler.bestTime(2), 0);

        // With 3 eggs and a time of 15 s, only the all-eggs notification appears, because the time
        // target is already met and 15 s does not beat the best time of 12 s.
        screen = finish(2, true, 15, 3);
        assertEquals(1, notifications(screen));
        assertEquals(Notification.CODE_ALL_EGGS, code(screen, 0));
        assertEquals(3, PreferenceHandler.getEggsLevel(2));
        assertEquals("a slower win keeps the best time", 12, PreferenceHandler.bestTime(2), 0);

        // A loss stores nothing for level 3, even though it collected 3 eggs, and it shows no
        // notification.
        screen = finish(3, false, 5, 3);
        assertEquals(0, notifications(screen));
        assertFalse(PreferenceHandler.isCompleteLevel(3));
        assertEquals(0, PreferenceHandler.getEggsLevel(3));
        assertEquals(0, PreferenceHandler.bestTime(3), 0);
    }

    @Test
    public void buttonsFollowTheOutcome() {
        toTitle();
        // A win on level 0 offers level select, again and next, but not credits.
        AfterLevelScreen screen = finish(0, true, 5, 3);
        assertNotNull(field(screen, "buttonLevelSelect"));
        assertNotNull(field(screen, "buttonAgain"));
        assertNotNull(field(screen, "buttonNext"));
        assertNull(field(screen, "buttonCredits"));

        screen = finish(0, false, 5, 3);
        assertNotNull(field(screen, "buttonAgain"));
        assertNull(field(screen, "buttonNext"));

        // Here a win on level 9 makes getLevelsComplete report true and leaves credits as the only
        // button.
        screen = finish(9, true, 20, 3);
        assertEquals(1, ((Array<?>) field(screen, "buttons")).size);
        assertNotNull(field(screen, "buttonCredits"));
        assertTrue(PreferenceHandler.getLevelsComplete());

        // Once that state is stored, a loss shows three buttons.
        screen = finish(3, false, 5, 0);
        assertEquals("a loss after that offers Levels, Again, Credits", 3, ((Array<?>) field(screen, "buttons")).size);
        assertNotNull(field(screen, "buttonAgain"));

        // Winning level 9 a second time gives three buttons rather than the single credits button
        // of the first time.
        screen = finish(9, true, 20, 3);
        assertEquals(3, ((Array<?>) field(screen, "buttons")).size);
        assertNotNull(field(screen, "buttonLevelSelect"));
        assertNotNull(field(screen, "buttonCredits"));
    }

    @Test
    public void mapBlocksWallsSwapsCellsAndFindsSpikes() {
        MapHandler map = new MapHandler("maps/test/test01.tmx");
        assertTrue(map.isCellBlocked(0, 0));
        assertFalse(map.isCellBlocked(40, 40));
        // A point at negative x, off the map, does not count as blocked.
        assertFalse("outside the map", map.isCellBlocked(-40, 40));
        // At x = 13 * 32 = 416, a 30-wide body hits the wall, while at x = 100 it does not.
        assertTrue("the right wall", map.collisionHorizontal(13 * 32, 64, 30));
        assertFalse(map.collisionHorizontal(100, 64, 30));
        assertTrue("the floor", map.collisionVertical(100, 96, 30));
        assertTrue("the ceiling", map.collisionVertical(100, 31, 30));
        // From (40, 40), a height of 50 is clear but a height of 60 is blocked, so a blocked row
        // begins between y 90 and 100.
        assertFalse(map.isRectBlocked(40, 40, 30, 50));
        assertTrue(map.isRectBlocked(40, 40, 30, 60));
        // A horizontal sight line at y 70 is clear, but a vertical one from y 70 to 200 crosses a
        // blocked cell.
        assertTrue(map.isVisible(40, 70, 300, 70));
        assertFalse(map.isVisible(40, 70, 40, 200));

        // Blocking the cell at (96, 64) also blocks the point (100, 70), which lies in the same
        // cell, and unblocking it frees that point again.
        map.setMapCellBlock(96, 64, true);
        assertTrue(map.isCellBlocked(100, 70));
        map.setMapCellBlock(96, 64, false);
        assertFalse(map.isCellBlocked(100, 70));

        MapHandler spikes = new MapHandler("maps/test/test02.tmx");
        // A point 10 pixels into the spike cell hurts, and that cell reports direction 0; the cell
        // to its left does not hurt and reports -1.
        assertTrue(spikes.isRectHurt(9 * 32 + 10, 4 * 32 + 10, 8, 8));
        assertFalse(spikes.isRectHurt(8 * 32, 4 * 32, 8, 8));
        assertEquals(0, spikes.getSpikeDirection(9 * 32, 4 * 32));
        assertEquals(-1, spikes.getSpikeDirection(8 * 32, 4 * 32));
    }
}
