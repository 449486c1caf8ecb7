package com.evdetor.rocketpackinsanity.world.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.RocketPackHazardObject;

/**
 * Parent class for all enemies (should be called "Hazard"...)
 */
public class Enemy extends RocketPackHazardObject {

    /* The world that the enemy exists in */
    protected GameWorld world;

    /**
     * Constructs a new enemy in the game world.
     * @param world The world that the enemy exists in.
     * @param x The x coord in the world of the enemy.
     * @param y The y coord in the world of the enemy.
     */
    public Enemy(GameWorld world, float x, float y){
        // The world is set before any subclass constructor body runs, and subclasses such as Sign
        // use it from there.
        this.world = world;

        position = new Vector2(x, y);

        // The default hit rectangle for enemies
        colRect = new Rectangle(x, y, 32, 32);
    }

    /**
     * Gets called if the hero collides with this enemy.
     * The results of a collision depend on the type of enemy.
     * Default behavior: just go away.
     */
    public void dealHit(){
        // Clearing alive is all that happens here; the cell stays blocked unless a subclass clears
        // it.
        alive = false;
    }

}
