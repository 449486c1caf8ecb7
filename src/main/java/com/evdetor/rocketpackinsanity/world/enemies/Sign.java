package com.evdetor.rocketpackinsanity.world.enemies;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

/**
 * Logic for the signs present throughout the world telling the player how
 * to do things.
 */
public class Sign extends Enemy {

    /* The image of the sign */
    private TextureRegion texture;

    /**
     * Creates a new instance of a sign in the world.
     * @param world The world that the sign exists in.
     * @param x The x coord in the world of the sign.
     * @param y The y coord in the world of the sign.
     */
    public Sign(GameWorld world, float x, float y) {
        // initTexture reads world.getGame(), so it has to run after the super call sets world.
        super(world, x, y);
        initTexture();
        // Unlike the other tiles, a sign leaves its cell open so the hero can fly past it.
        world.getMapHandler().setMapCellBlock(x, y, false);

        // Signs cannot be hit, so they don't have a hit box.
        colRect = new Rectangle(x, y, 0, 0);
    }

    /**
     * Loads the image of the sign
     */
    private void initTexture() {
        // Android builds use a separate sign image.
        if(world.getGame().getAndroid()){
            texture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("SIGN-ANDROID"));
        }
        else {
            texture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("SIGN"));
        }
    }

    @Override
    protected void renderContent(SpriteBatch spriteBatch) {
        spriteBatch.draw(texture, position.x, position.y);
    }

    /**
     * The sign sets alive back to true instead of clearing it, so a hit never removes it.
     */
    @Override
    public void dealHit() {
        // Signs cannot be destroyed. They can only be read.
        alive = true;
    }
}
