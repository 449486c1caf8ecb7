package com.evdetor.rocketpackinsanity.world.enemies;

import com.badlogic.gdx.math.Rectangle;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;

/**
 * Logic for an invisible wall that vanishes once the player comes into contact with it.
 */
public class SecretWall extends Enemy {

    /**
     * Creates a new invisible wall in the game world. The wall disappears the first time that the
     * hero comes near it. The object can be used to hide things behind walls.
     *
     * @param world The world that the wall exists in.
     * @param x The x coord in the world of the wall.
     * @param y The y coord in the world of the wall.
     */
    public SecretWall(GameWorld world, float x, float y) {
        // A blocked cell keeps the hero out of the 32x32 tile itself.
        super(world, x, y);
        world.getMapHandler().setMapCellBlock(x, y, true);
        // The trigger area reaches 16 units past each side of the tile, so it can overlap the
        // hero's box while the cell is still solid. A wall at (64, 64) triggers over 48..112 on
        // both axes.
        colRect = new Rectangle(x - 16, y - 16, 64, 64);
    }

    @Override
    public void update(float delta) {
        if (colRect.overlaps(world.getHero().getColRect())) {
            world.getMapHandler().setMapCellBlock(position.x, position.y, false);
            EffectMaker.makeCollectionFlash(position.x + 16, position.y + 16);

            // Play a sound so the player knows that something happened.
            AudioPlayer.play("VANISH");
            // Clearing alive here removes the wall the first time it is approached.
            alive = false;
        }
    }

    @Override
    public void dealHit() {
        // Secret walls cannot be destroyed, so let's not do anything...
    }
}
