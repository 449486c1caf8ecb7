/*
 * Egg pickup: when touched it adds one to the level's egg count, shows a collection flash at its
 * centre and plays a sound.
 */
package com.evdetor.rocketpackinsanity.world.collectibles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;

public class Egg extends Collectible {

	private static TextureRegion texture;

	public Egg(GameWorld world, float x, float y) {
		super(world, x, y);
		position = new Vector2(x, y);
		initTexture();
	}

	@Override
	protected void collect() {
		super.collect();
		world.getLevelProgress().collectEgg();
		// Adding 16 on each axis of the 32x32 box centres the flash on the egg.
		EffectMaker.makeCollectionFlash(position.x + 16, position.y + 16);
		AudioPlayer.play("COLLECT");
	}

	private void initTexture() {
		// The texture field is static, so each new Egg reloads it into the shared field.
		texture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("EGG"));
	}

	@Override
	protected void renderContent(SpriteBatch batch) {
		batch.draw(texture, position.x, position.y);
	}

}
