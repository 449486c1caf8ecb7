/*
 * Runs the game with Gdx.app reporting Android and checks what that build adds: on-screen touch
 * controls that walk, boost and fire the hero, the back key returning to the title, and the
 * Android image on the sign. Each test opens a level through open, which waits for the title, sets
 * the stored level and clicks start. It then sends touch and key calls straight to the game's
 * InputHandler and steps frames between them. Touch points are screen pixels in the 800x600
 * window, with y counted from the top.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.LevelProgress;
import com.evdetor.rocketpackinsanity.world.enemies.Sign;
import com.evdetor.rocketpackinsanity.world.hero.Hero;

/** The game as the Android build runs it: on-screen controls, the back key, the Android sign. */
public class AndroidControlsTest extends GameTestBase {

    @Override
    protected boolean android() {
        // Returning true makes startGame spy Gdx.app so that getType answers Android before the
        // game is created.
        return true;
    }

    private GameWorld open(int level) {
        // The level argument is 1-based and LevelProgress counts from 0, so open(2) sets current
        // level 1 before start is clicked.
        toTitle();
        LevelProgress.setCurrentLevel(level - 1);
        click(game.getTitleScreen(), "startButton");
        return world();
    }

    @Test
    public void onScreenControlsDriveTheHeroAndShowPressed() {
        GameWorld world = open(1);
        Hero hero = world.getHero();
        OnScreenControls controls = world.getOnscreenControls();
        assertTrue((Boolean) field(controls, "display"));
        seconds(1);

        // A touch low on the left at x 180 falls on the right control, and pointer 0 is held for a
        // second of frames.
        input.touchDown(180, 500, 0, 0);
        seconds(1);
        assertTrue(hero.getX() > 100);
        assertTrue((Boolean) field(controls, "right"));
        input.touchUp(180, 500, 0, 0);
        // Two frames let the release reach the hero before its position is sampled; after that it
        // must stay within half a unit for half a second.
        frames(2);
        float x = hero.getX();
        seconds(0.5f);
        assertEquals(x, hero.getX(), 0.5f);
        assertFalse((Boolean) field(controls, "right"));

        // A separate pointer index (1) at x 60 presses the left control, apart from the touch
        // already released.
        input.touchDown(60, 500, 1, 0);
        seconds(0.3f);
        assertTrue(hero.getX() < x);
        input.touchUp(60, 500, 1, 0);

        // Pointer 2 at x 720 is the fire control. Holding it lowers the hero's y below 60, which
        // in this world is toward the ceiling, and spawns shots.
        input.touchDown(720, 500, 2, 0);
        seconds(0.3f);
        assertTrue((Boolean) field(controls, "fire"));
        assertTrue(hero.getY() < 60);
        assertTrue(world.getProjectiles().size > 0);
        input.touchUp(720, 500, 2, 0);

        input.keyDown(Keys.BACK);
        // No frame is stepped after BACK, so the screen must already have changed inside keyDown.
        assertSame(game.getTitleScreen(), game.getScreen());
    }

    @Test
    public void aTouchDraggedOffAControlKeepsItUntilLifted() {
        open(1);
        input.touchDown(180, 500, 0, 0);
        // Dragging pointer 0 to a spot with no control keeps right held. Dragging onto fire hands
        // the pointer to fire and releases right, and lifting the pointer clears fire.
        input.touchDragged(400, 200, 0);
        assertTrue(input.getRight());
        input.touchDragged(720, 500, 0);
        assertFalse(input.getRight());
        assertTrue(input.getFire());
        input.touchUp(720, 500, 0, 0);
        assertFalse(input.getFire());
    }

    @Test
    public void signShowsTheAndroidImage() {
        // The first enemy of level 2 is its sign; the test compares the texture behind the sign's
        // region with the Android sign texture AssetLoader holds.
        Sign sign = (Sign) open(2).getEnemies().get(0);
        assertSame(AssetLoader.textures.get("SIGN-ANDROID"), ((TextureRegion) field(sign, "texture")).getTexture());
    }
}
