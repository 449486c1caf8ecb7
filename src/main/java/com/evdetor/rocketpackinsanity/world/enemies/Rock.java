package com.evdetor.rocketpackinsanity.world.enemies;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;

/**
 * Logic for a breakable rock.
 * Makes a crumbling effect when blown up.
 */
public class Rock extends Enemy{

    private TextureRegion texture;

    /**
     * Creates a new solid rock in the world.
     * @param world The world that the rock exists in.
     * @param x The x coord in the world of the rock.
     * @param y The y coord in the world of the rock.
     */
    public Rock(GameWorld world, float x, float y) {
        // The rock blocks its cell until it is hit.
        super(world, x, y);
        initTexture();
        world.getMapHandler().setMapCellBlock(x, y, true);
    }

    /**
     * Loads the image of a rock
     */
    private void initTexture(){
        texture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("ROCK"));
    }

    @Override
    protected void renderContent(SpriteBatch spriteBatch) {
        spriteBatch.draw(texture, position.x, position.y);
    }

    @Override
    public void dealHit() {
        alive = false;
        // Clearing the cell opens the path once the rock is gone.
        world.getMapHandler().setMapCellBlock(position.x, position.y, false);

        //create particle effects for shards falling away
        AudioPlayer.play("CRUMBLE");
        // Each of the seven shards gets its own random offset from the rock's corner, so the
        // pieces scatter over the tile.
        EffectMaker.makeCrumbleRock(position.x + RocketPackInsanityGame.nextInt(32), position.y + RocketPackInsanityGame.nextInt(32));
        EffectMaker.makeCrumbleRock(position.x + RocketPackInsanityGame.nextInt(32), position.y + RocketPackInsanityGame.nextInt(32));
        EffectMaker.makeCrumbleRock(position.x + RocketPackInsanityGame.nextInt(32), position.y + RocketPackInsanityGame.nextInt(32));
        EffectMaker.makeCrumbleRock(position.x + RocketPackInsanityGame.nextInt(32), position.y + RocketPackInsanityGame.nextInt(32));
        EffectMaker.makeCrumbleRock(position.x + RocketPackInsanityGame.nextInt(32), position.y + RocketPackInsanityGame.nextInt(32));
        EffectMaker.makeCrumbleRock(position.x + RocketPackInsanityGame.nextInt(32), position.y + RocketPackInsanityGame.nextInt(32));
        EffectMaker.makeCrumbleRock(position.x + RocketPackInsanityGame.nextInt(32), position.y + RocketPackInsanityGame.nextInt(32));
    }
}
