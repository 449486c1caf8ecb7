/*
 * Points pickup: it keeps the base collect, so touching it only removes it.
 */
package com.evdetor.rocketpackinsanity.world.collectibles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class Points extends Collectible {

	private static TextureRegion texture;

	public Points(GameWorld world, float x, float y) {
		super(world, x, y);
		initTexture();
	}

	private void initTexture() {
		// This static texture is reloaded into the shared field by each new Points.
		texture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("POINTS"));
	}

	@Override
	protected void renderContent(SpriteBatch batch) {
		batch.draw(texture, position.x, position.y);
	}

}
