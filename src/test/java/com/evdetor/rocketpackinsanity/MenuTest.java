/*
 * Drives the menu screens with simulated clicks, key taps, resizes and elapsed time. It checks
 * which screen the game switches to, what the preferences store, and which calls reach the mocked
 * sounds and music tracks. The tracks map is keyed by file path, and a path is missing from it
 * when no track was created for it. Many steps wait before clicking because a freshly shown screen
 * ignores input for a short time.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.levelSelect.LevelTile;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;
import com.evdetor.rocketpackinsanity.world.LevelProgress;
import com.evdetor.ui.UiPrefSwitch;

/** Splash, consent, title, legal pages, level select, credits, sound and music settings. */
public class MenuTest extends GameTestBase {

    /**
     * Returns the title screen again on every call, so each click goes to the instance the game
     * currently uses.
     */
    private Object title() {
        return game.getTitleScreen();
    }

    @Test
    public void titleMenuLeadsToLevelSelectAndBack() {
        toTitle();
        assertSame(game.getTitleScreen(), game.getScreen());
        click(title(), "levelSelectButton");
        assertSame(game.getLevelSelectScreen(), game.getScreen());
        // Waits 1.1 s before pressing back on level select, the same wait used before its other
        // clicks. Escape from level select also returns to the title.
        seconds(1.1f);
        click(game.getLevelSelectScreen(), "buttonBack");
        assertSame(game.getTitleScreen(), game.getScreen());
        seconds(0.5f);
        click(title(), "levelSelectButton");
        tapKey(Keys.ESCAPE);
        assertSame(game.getTitleScreen(), game.getScreen());
    }

    @Test
    public void titleIgnoresClicksInItsFirstThirdOfASecond() {
        toTitle();
        // Setting the title screen again restarts its input delay. The immediate click is ignored,
        // and after 0.4 s the same click works.
        game.setScreen(game.getTitleScreen());
        click(title(), "levelSelectButton");
        assertSame(game.getTitleScreen(), game.getScreen());
        seconds(0.4f);
        click(title(), "levelSelectButton");
        assertSame(game.getLevelSelectScreen(), game.getScreen());
    }

    @Test
    public void leftSideElementsSlideInFromTheLeftEdge() {
        toTitle();
        game.setScreen(game.getTitleScreen());
        // Right after the title is shown, the privacy button starts at the camera's left edge,
        // minus half the viewport width, within 1 unit.
        Vector2 privacy = (Vector2) field(field(title(), "privacyButton"), "currentPosition");
        assertEquals(-game.getCam().viewportWidth / 2, privacy.x, 1);
    }

    @Test
    public void aMinimisedWindowKeepsTheView() {
        toTitle();
        // A resize to a height of zero keeps the viewport width at 533 instead of deriving it from
        // the zero height, and the next frame still renders the title.
        game.resize(800, 0);
        assertEquals(533, game.getCam().viewportWidth, 0);
        frames(1);
        assertSame(game.getTitleScreen(), game.getScreen());
    }

    @Test
    public void muteSwitchIsStoredAndSilencesEffects() {
        toTitle();
        Sound select = AudioAssetLoader.sounds.get("SELECT");
        click(title(), "muteSwitch");
        assertTrue(PreferenceHandler.getMute());
        assertTrue(((UiPrefSwitch) field(title(), "muteSwitch")).getEnabled());
        // Clearing earlier calls means the never check covers only the muted play. The unmuted
        // play reaches the sound at volume 1.
        clearInvocations(select);
        AudioPlayer.playSolo("SELECT");
        verify(select, never()).play(anyFloat());

        click(title(), "muteSwitch");
        assertFalse(PreferenceHandler.getMute());
        AudioPlayer.playSolo("SELECT");
        verify(select).play(1f);
    }

    @Test
    public void musicSwitchIsStoredAndStopsAndStartsTheMenuMusic() {
        toTitle();
        // "music" stored true means the music is switched on (its default).
        assertTrue(PreferenceHandler.getMusic());
        click(title(), "musicSwitch");
        assertFalse(PreferenceHandler.getMusic());
        // Switching music off leaves no track in the map, and switching it back on plays the
        // title's track, music/loss.mp3.
        assertTrue(tracks.isEmpty());

        click(title(), "musicSwitch");
        assertTrue(PreferenceHandler.getMusic());
        verify(tracks.get("music/loss.mp3")).play();
        click(title(), "musicSwitch");
        verify(tracks.get("music/loss.mp3")).stop();
    }

    @Test
    public void musicSettingDecidesWhatMusicPlayerPlays() {
        toTitle();
        // While music is on, the player plays the requested track. Once music is off, the next
        // request disposes the current track and never creates the new one.
        game.getMusicPlayer().play("music/ingame.mp3");
        verify(tracks.get("music/ingame.mp3")).play();
        PreferenceHandler.setMusic(false);
        game.getMusicPlayer().play("music/loss.mp3");
        verify(tracks.get("music/ingame.mp3")).dispose();
        assertFalse(tracks.containsKey("music/loss.mp3"));
    }

    @Test
    public void privacyAndImprintPagesToggleAndGoBack() {
        toTitle();
        click(title(), "privacyButton");
        frames(1);
        assertSame(game.getLegalScreen(), game.getScreen());
        Label heading = (Label) field(game.getLegalScreen(), "labelTitle");
        Label content = (Label) field(game.getLegalScreen(), "contentLabel");
        assertEquals("Privacy Policy", heading.getText().toString());
        assertTrue(content.getText().toString().contains("stored on your device"));

        // After a 1000x600 resize, the window's centre still maps to the stage's horizontal
        // middle. The resize back to a height of zero then takes the test back to the same width.
        game.resize(1000, 600);
        Vector2 middle = stage().screenToStageCoordinates(new Vector2(500, 300));
        assertEquals("a resized window still hits the page", stage().getWidth() / 2, middle.x, 1);
        game.resize(1000, 0);

        // The imprint button swaps the text in the same label objects that were read earlier,
        // rather than replacing them.
        clickStageButton("Imprint");
        assertEquals("Imprint", heading.getText().toString());
        assertTrue(content.getText().toString().contains("Pinecrest Games"));

        clickStageButton("Back");
        assertSame(game.getTitleScreen(), game.getScreen());
        seconds(0.4f);
        // After the 0.4 s delay, the imprint button opens the legal screen directly on the imprint
        // page.
        click(title(), "imprintButton");
        assertEquals("Imprint", ((Label) field(game.getLegalScreen(), "labelTitle")).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lockedTileFailsAndShakesWhileStoredProgressOpensTiles() {
        toTitle();
        click(title(), "levelSelectButton");
        seconds(1.1f);
        Array<LevelTile> tiles = (Array<LevelTile>) field(game.getLevelSelectScreen(), "tiles");
        assertTrue((Boolean) field(tiles.get(0), "selectable"));
        assertFalse((Boolean) field(tiles.get(1), "selectable"));

        Sound fail = AudioAssetLoader.sounds.get("FAIL");
        clearInvocations(fail);
        // A locked tile plays the fail sound at half volume, keeps level select on screen, and
        // moves the camera away from the origin within three frames.
        clickOn(tiles.get(1));
        verify(fail).play(0.5f);
        assertSame(game.getLevelSelectScreen(), game.getScreen());
        frames(3);
        assertNotEquals(0f, game.getCam().position.len(), 0f);

        // Completing level 0 in the preferences takes effect once level select is entered again
        // and the tiles are read anew. Tile 1 then starts the game on level 1.
        PreferenceHandler.completeLevel(0);
        click(game.getLevelSelectScreen(), "buttonBack");
        seconds(0.4f);
        click(title(), "levelSelectButton");
        seconds(1.1f);
        tiles = (Array<LevelTile>) field(game.getLevelSelectScreen(), "tiles");
        clickOn(tiles.get(1));
        assertSame(game.getGameScreen(), game.getScreen());
        assertEquals(1, LevelProgress.getCurrentLevel());
    }

    @Test
    public void creditsScrollAndReturnToTitle() {
        toTitle();
        game.setScreen(game.getCreditsScreen());
        // The first click, 0.2 s after entering credits, is ignored, and a second click 0.2 s
        // later returns to the title.
        seconds(0.2f);
        clickWorld(0, 0);
        assertSame(game.getCreditsScreen(), game.getScreen());
        seconds(0.2f);
        clickWorld(0, 0);
        assertSame(game.getTitleScreen(), game.getScreen());

        game.setScreen(game.getCreditsScreen());
        tapKey(Keys.ESCAPE);
        assertSame(game.getTitleScreen(), game.getScreen());

        game.setScreen(game.getCreditsScreen());
        // Credits are still showing after 25 s and have gone back to the title by 30 s.
        seconds(25);
        assertSame(game.getCreditsScreen(), game.getScreen());
        seconds(5);
        assertSame(game.getTitleScreen(), game.getScreen());
    }

    @Test
    public void shaderPairCompiles() {
        toTitle();
        ShaderProgram shader = game.getShader();
        assertTrue(shader.isCompiled());
    }
}
