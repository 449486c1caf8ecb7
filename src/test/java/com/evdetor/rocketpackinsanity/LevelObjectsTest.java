/*
 * Tests level objects that the game builds from map tiles (rocks, explosive blocks, spikes, secret
 * walls and eggs, coins, eggs and signs) and how shots and demolition act on them. Most tests open
 * a level, drive the hero with held keys or playLevel, and then check counts in GameWorld's enemy,
 * effect and collectible lists, cell state in MapHandler, and plays on the mocked sounds in
 * AudioAssetLoader. Cell probes use 32-unit cells plus 4, so (10*32+4, 4*32+4) lies inside column
 * 10, row 4. clearInvocations before an action keeps earlier plays of the same sound from
 * satisfying verify.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.map.MapHandler;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.LevelProgress;
import com.evdetor.rocketpackinsanity.world.collectibles.Collectible;
import com.evdetor.rocketpackinsanity.world.collectibles.Egg;
import com.evdetor.rocketpackinsanity.world.collectibles.Points;
import com.evdetor.rocketpackinsanity.world.effects.BloodSpurt;
import com.evdetor.rocketpackinsanity.world.effects.CrumbleRock;
import com.evdetor.rocketpackinsanity.world.effects.Effect;
import com.evdetor.rocketpackinsanity.world.effects.Explosion32;
import com.evdetor.rocketpackinsanity.world.enemies.CinematicClock;
import com.evdetor.rocketpackinsanity.world.enemies.DemolitionPropagation;
import com.evdetor.rocketpackinsanity.world.enemies.Enemy;
import com.evdetor.rocketpackinsanity.world.enemies.EnemyMaker;
import com.evdetor.rocketpackinsanity.world.enemies.Explodes;
import com.evdetor.rocketpackinsanity.world.enemies.Rock;
import com.evdetor.rocketpackinsanity.world.enemies.SecretEgg;
import com.evdetor.rocketpackinsanity.world.enemies.SecretWall;
import com.evdetor.rocketpackinsanity.world.enemies.Sign;
import com.evdetor.rocketpackinsanity.world.hero.DeadHero;
import com.evdetor.rocketpackinsanity.world.projectiles.Projectile;
import com.evdetor.rocketpackinsanity.world.projectiles.ProjectileMaker;

/** The objects that Populator makes from the maps' function tiles, and the spikes. */
public class LevelObjectsTest extends GameTestBase {

    /** Opens level n (1-based) from the title. */
    protected GameWorld open(int level) {
        toTitle();
        LevelProgress.setCurrentLevel(level - 1);
        click(game.getTitleScreen(), "startButton");
        return world();
    }

    protected static int count(Array<?> objects, Class<?> type) {
        // Uses isInstance, so subclasses of type are counted as well.
        int n = 0;
        for (Object object : objects) {
            if (type.isInstance(object)) n++;
        }
        return n;
    }

    @Test
    public void aShotBreaksARockAndFreesItsCell() {
        GameWorld world = open(2);
        MapHandler map = world.getMapHandler();
        assertTrue(map.isCellBlocked(10 * 32 + 4, 4 * 32 + 4));
        // 1.7 s of walking on level 2 brings the hero in range of the rock at column 10. Firing
        // for 0.4 s then removes the rock, opens its cell, and leaves seven CrumbleRock effects
        // and one CRUMBLE play at volume 1.
        holdKey(Keys.RIGHT, 1.7f);
        clearInvocations(AudioAssetLoader.sounds.get("CRUMBLE"));
        holdKey(Keys.X, 0.4f);
        assertEquals(0, count(world.getEnemies(), Rock.class));
        assertFalse(map.isCellBlocked(10 * 32 + 4, 4 * 32 + 4));
        assertEquals(7, count(world.getEffects(), CrumbleRock.class));
        verify(AudioAssetLoader.sounds.get("CRUMBLE")).play(1f);
    }

    @Test
    public void shootingExplodesBlowsTheHeroAwayAndLosesTheLevel() {
        GameWorld world = open(5);
        MapHandler map = world.getMapHandler();
        seconds(1);
        // One LEFT tap turns the hero toward the Explodes block at column 1 so that the shots
        // fired next go that way.
        tapKey(Keys.LEFT);
        holdKey(Keys.X, 0.2f);
        assertEquals(0, count(world.getEnemies(), Explodes.class));
        assertTrue(world.getHero() instanceof DeadHero);
        float x = world.getHero().getX();
        assertFalse("the explodes cell", map.isCellBlocked(32 + 4, 4 * 32 + 4));
        seconds(1.5f);
        assertFalse("a diagonal wall cell", map.isCellBlocked(4, 3 * 32 + 4));
        assertFalse("a diagonal floor cell", map.isCellBlocked(2 * 32 + 4, 5 * 32 + 4));
        assertTrue("open cells stop the chain", map.isCellBlocked(4, 32 + 4));
        assertTrue("the dead hero is blown away", world.getHero().getX() != x);
        // 0.6 s more moves the game on to the after-level screen, whose stored progress must
        // record a loss.
        seconds(0.6f);
        assertFalse(((LevelProgress) field(game.getScreen(), "levelProgress")).isWin());
    }

    @Test
    public void spikesKillTheHeroAndLoseTheLevel() {
        GameWorld world = open(3);
        clearInvocations(AudioAssetLoader.sounds.get("SPIKES"));
        input.keyDown(Keys.RIGHT);
        // Steps one frame at a time, up to 300 frames (5 s), so the effects and sound are checked
        // on the frame the hero dies.
        for (int frame = 0; frame < 300 && !(world.getHero() instanceof DeadHero); frame++) {
            frames(1);
        }
        input.keyUp(Keys.RIGHT);
        assertTrue(world.getHero() instanceof DeadHero);
        assertEquals(3, count(world.getEffects(), BloodSpurt.class));
        verify(AudioAssetLoader.sounds.get("SPIKES")).play(1f);
        // The loss is not immediate: the game screen is still shown 1.9 s after death, and the
        // result screen is reached by 2.1 s.
        seconds(1.9f);
        assertSame(game.getGameScreen(), game.getScreen());
        seconds(0.2f);
        assertFalse(((LevelProgress) field(game.getScreen(), "levelProgress")).isWin());
    }

    @Test
    public void secretWallsAndSecretEggsVanishWhenTheHeroComesNear() {
        GameWorld world = open(3);
        assertEquals(1, count(world.getEnemies(), SecretWall.class));
        assertTrue(world.getMapHandler().isCellBlocked(16 * 32 + 4, 4 * 32 + 4));
        clearInvocations(AudioAssetLoader.sounds.get("VANISH"));
        playLevel(20);
        assertEquals(0, count(world.getEnemies(), SecretWall.class));
        assertFalse(world.getMapHandler().isCellBlocked(16 * 32 + 4, 4 * 32 + 4));
        verify(AudioAssetLoader.sounds.get("VANISH")).play(1f);

        // open begins by waiting on the title, so the test sets the title screen directly instead
        // of leaving the result screen by a click.
        game.setScreen(game.getTitleScreen());
        world = open(4);
        assertEquals(1, count(world.getEnemies(), SecretEgg.class));
        assertEquals(2, count(world.getCollectibles(), Egg.class));
        // A second variable that is never reassigned, so the lambda can capture it; world itself
        // is reassigned and is not effectively final.
        GameWorld level4 = world;
        // Plays only until the secret egg vanishes. Level 4 starts with two eggs and three are
        // collected by the end, so the vanished secret egg adds one egg.
        playUntil(() -> count(level4.getEnemies(), SecretEgg.class) == 0, 20);
        assertFalse(world.getMapHandler().isCellBlocked(17 * 32 + 4, 6 * 32 + 4));
        assertTrue(count(world.getCollectibles(), Egg.class) > 0);
        playLevel(20);
        assertEquals(3, world.getLevelProgress().getCollectedEggs());
    }

    @Test
    public void coinsAndEggsAreCollectedOnTouch() {
        GameWorld world = open(2);
        assertEquals(3, count(world.getCollectibles(), Points.class));
        assertEquals(3, count(world.getCollectibles(), Egg.class));
        // 1.5 s of walking on level 2 reaches one coin and one egg. Each collected object leaves
        // the collectibles list, and the egg also raises the level's egg count.
        holdKey(Keys.RIGHT, 1.5f);
        assertEquals(2, count(world.getCollectibles(), Points.class));
        assertEquals(2, count(world.getCollectibles(), Egg.class));
        assertEquals(1, world.getLevelProgress().getCollectedEggs());
    }

    @Test
    public void signShowsTheDesktopImageAndStaysOutOfTheWay() {
        GameWorld world = open(2);
        Sign sign = (Sign) world.getEnemies().get(0);
        assertSame(AssetLoader.textures.get("SIGN"),
                ((TextureRegion) field(sign, "texture")).getTexture());
        // The sign's cell is open and its collision box has zero area, so the hero walks past it
        // and the sign stays alive.
        assertFalse(world.getMapHandler().isCellBlocked(sign.getX() + 4, sign.getY() + 4));
        assertEquals(0, sign.getColRect().area(), 0);
        holdKey(Keys.RIGHT, 1);
        assertTrue(world.getHero().getX() > sign.getX() + 32);
        assertTrue(sign.getAlive());
    }

    @Test
    public void shotsHitEveryEnemyTheyOverlapAndDieOnWalls() {
        GameWorld world = open(1);
        // Two enemies placed 10 units apart with a still shot at x 205 between them, so a single
        // update must hit both and kill the shot.
        EnemyMaker.makeEnemy(200, 64);
        EnemyMaker.makeEnemy(210, 64);
        ProjectileMaker.shot16(205, 70, 0, 0, Projectile.SHOT_RED);
        Projectile shot = world.getProjectiles().peek();
        shot.update(world, FRAME);
        assertFalse(shot.getAlive());
        for (Enemy enemy : world.getEnemies()) {
            assertFalse(enemy.getAlive());
        }

        clearInvocations(AudioAssetLoader.sounds.get("EXPLODE2"));
        // A shot at x 400 moving right at 300 units per second gets up to 60 updates. It must die
        // short of column 13 plus half a cell, leaving one Explosion32 and one EXPLODE2 play at
        // volume 0.2.
        ProjectileMaker.shot16(400, 70, 300, 0, Projectile.SHOT_RED);
        shot = world.getProjectiles().peek();
        for (int frame = 0; frame < 60 && shot.getAlive(); frame++) {
            shot.update(world, FRAME);
        }
        assertFalse(shot.getAlive());
        assertTrue("stopped at the right wall", shot.getX() < 13 * 32 + 16);
        assertEquals(1, count(world.getEffects(), Explosion32.class));
        verify(AudioAssetLoader.sounds.get("EXPLODE2")).play(0.2f);
    }

    @Test
    public void clocksSecretWallsSignsAndDemolitionIgnoreHits() {
        GameWorld world = open(1);
        // These four are built directly and hit once each, and all must stay alive; the same
        // single hit kills a Rock.
        Enemy[] immortal = {
            new CinematicClock(world, 5, false), new SecretWall(world, 96, 64),
            new Sign(world, 160, 64), new DemolitionPropagation(world, 0, 0) };
        for (Enemy enemy : immortal) {
            enemy.dealHit();
            assertTrue(enemy.getClass().getSimpleName(), enemy.getAlive());
        }
        Rock rock = new Rock(world, 224, 64);
        rock.dealHit();
        assertFalse(rock.getAlive());
    }

    @Test
    public void demolitionSpreadsOnlyIntoBlockedCells() {
        GameWorld world = open(1);
        int enemies = world.getEnemies().size;
        // At y 40 the cell is open, so nothing is added. At y 4 it is a wall cell, so one
        // DemolitionPropagation joins the enemies and that cell is cleared at once.
        EnemyMaker.makeDemolitionPropagation(100, 40);
        assertEquals("an open cell", enemies, world.getEnemies().size);
        EnemyMaker.makeDemolitionPropagation(100, 4);
        assertEquals("a wall cell", enemies + 1, world.getEnemies().size);
        assertFalse(world.getMapHandler().isCellBlocked(100, 4));
    }
}
