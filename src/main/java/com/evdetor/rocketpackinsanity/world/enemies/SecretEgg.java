package com.evdetor.rocketpackinsanity.world.enemies;

import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.collectibles.CollectibleMaker;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;

/**
 * Collectible egg hidden behind a secret wall.
 */
public class SecretEgg extends SecretWall {

    /**
     * Creates a new egg that is hidden behind a basic hidden wall.
     * @param world The world that the egg exists in.
     * @param x The x coord in the world of the egg.
     * @param y The y coord in the world of the egg.
     */
    public SecretEgg(GameWorld world, float x, float y) {
        // The blocked cell, the enlarged 64x64 trigger area and the no-op dealHit all come from
        // SecretWall.
        super(world, x, y);
    }

    /**
     * This replaces the wall's update instead of calling it, so any change to the vanish steps
     * must be made in both classes.
     */
    @Override
    public void update(float delta) {
        if (colRect.overlaps(world.getHero().getColRect())) {
            world.getMapHandler().setMapCellBlock(position.x, position.y, false);
            EffectMaker.makeCollectionFlash(position.x + 16, position.y + 16);

            // Add the egg as a separate collectible item, since this hidden object is not shown itself
            CollectibleMaker.makeEgg(position.x,position.y);
            AudioPlayer.play("VANISH");
            alive = false;

        }
    }
}
