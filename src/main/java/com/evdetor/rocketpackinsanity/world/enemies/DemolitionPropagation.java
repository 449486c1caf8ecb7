package com.evdetor.rocketpackinsanity.world.enemies;

import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;

/**
 * Logic for the explosions caused by blowing up an Explodes object.
 */
public class DemolitionPropagation extends Enemy {

    // Timer used to randomize the time in which to explode, so the explosions don't all happen at once
    float timer = (float)RocketPackInsanityGame.nextInt(12) / 10;

    /**
     * Creates a new instance of an expanding explosion.
     * @param world World that the explosion lives in.
     * @param x The x coord in the world of the explosion.
     * @param y The y coord in the world of the explosion.
     */
    public DemolitionPropagation(GameWorld world, float x, float y) {
        super(world, x, y);
    }

    @Override
    public void update(float delta) {

        timer -= delta;

        // After firing, alive is cleared, so each propagation explodes only once.
        if(timer < 0) {
            GameCamera.shake();
            AudioPlayer.play("EXPLODE");
            // Create particle effects
            EffectMaker.makeExplosion64(position.x + 16, position.y + 16);

            world.getMapHandler().setMapCellBlock(position.x, position.y, false);

            // Spawn propagation explosions to the diagonals
            EnemyMaker.makeDemolitionPropagation(position.x + 32, position.y + 32);
            EnemyMaker.makeDemolitionPropagation(position.x + 32, position.y - 32);
            EnemyMaker.makeDemolitionPropagation(position.x - 32, position.y - 32);
            EnemyMaker.makeDemolitionPropagation(position.x - 32, position.y + 32);
            alive = false;
        }
    }

    @Override
    public void dealHit() {
        // Cannot be killed in the world
    }
}
