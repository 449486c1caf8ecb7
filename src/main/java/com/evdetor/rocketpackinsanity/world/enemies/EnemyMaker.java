package com.evdetor.rocketpackinsanity.world.enemies;

import com.evdetor.rocketpackinsanity.world.GameWorld;

/**
 * Class that handles the addition of enemies to the game world.
 * Enemies can be created by other world objects, such as when an Explodes cell blows up.
 */
public class EnemyMaker {

    /* The world that the added enemies exist in */
    private static GameWorld world;

    /**
     * Sets up the world that all created enemies exist in.
     * @param world The world of the enemies.
     */
    public static void init(GameWorld world) {
        // This must run before any make method, because every created enemy uses this static
        // world.
        EnemyMaker.world = world;
    }

    /**
     * Makes a new basic enemy.
     * @param x The x coord in the world of the enemy.
     * @param y The y coord in the world of the enemy.
     */
    public static void makeEnemy(float x, float y){
        Enemy e = new Enemy(world, x, y);

        world.getEnemies().add(e);
    }

    /**
     * Makes an explodes tile.
     * @param x The x coord in the world of the explodes.
     * @param y The y coord in the world of the explodes.
     */
    public static void makeExplodes(float x, float y) {
        Explodes r = new Explodes(world, x, y);

        world.getEnemies().add(r);
    }

    /**
     * Makes a breakable rock.
     * @param x The x coord in the world of the rock.
     * @param y The y coord in the world of the rock.
     */
    public static void makeRock(float x, float y) {
        Rock r = new Rock(world, x, y);
        world.getEnemies().add(r);
    }

    /**
     * Creates a secret egg.
     * @param x The x coordinate in the world of the egg.
     * @param y The y coordinate in the world of the egg.
     */
    public static void makeSecretEgg(float x, float y) {
        SecretEgg egg = new SecretEgg(world, x, y);
        world.getEnemies().add(egg);
    }

    /**
     * Creates an invisible wall that vanishes when the hero comes near.
     * @param x The x coord in the world of the wall.
     * @param y The y coord in the world of the wall.
     */
    public static void makeSecretWall(float x, float y) {
        SecretWall wall = new SecretWall(world, x, y);
        world.getEnemies().add(wall);
    }

    /**
     * Creates a clock that will eventually win the level.
     */
    public static void makeCinematicClockWin() {
        // A win waits 3 seconds. The lose clock below waits 2.
        CinematicClock clock = new CinematicClock(world, 3.0f, true);
        world.getEnemies().add(clock);
    }

    /**
     * Creates a clock that will eventually lose the level.
     */
    public static void makeCinematicClockLose() {
        CinematicClock clock = new CinematicClock(world, 2.0f, false);
        world.getEnemies().add(clock);
    }

    /**
     * Creates a new level of explosion propagation caused by an Explodes destroying itself.
     * @param x The x coord of the explosion in the world.
     * @param y The y coord of the explosion in the world.
     */
    public static void makeDemolitionPropagation(float x, float y) {
        // The explosion can only exist if there is a cell to blow up
        if(world.getMapHandler().isCellBlocked(x, y)) {
            world.getMapHandler().setMapCellBlock(x, y, false);
            DemolitionPropagation r = new DemolitionPropagation(world, x, y);
            world.getEnemies().add(r);
        }
    }

    /**
     * Creates a new sign point (the signs we put up around the map to describe the level).
     * @param x The x coord in the world of the sign.
     * @param y The y coord in the world of the sign.
     */
    public static void makeSign(float x, float y) {
        Sign s = new Sign(world, x, y);
        world.getEnemies().add(s);
    }
}
