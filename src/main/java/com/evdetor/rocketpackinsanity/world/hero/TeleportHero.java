/*
 * Plays the teleport animation for the hero in place, with no movement, collision or input. update
 * only advances a frame counter at 10 frames per second, and renderContent draws frames 0 through
 * 15, about 1.6 seconds, then draws nothing.
 */
package com.evdetor.rocketpackinsanity.world.hero;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class TeleportHero extends Hero{

	private float animFrame = 0;
	private float animSpeed = 10;
	private int animMax = 15;
	
	public TeleportHero(GameWorld world, float posX, float posY) {
		super(world, posX, posY);
		// Runs after super has loaded the normal hero sheet, so the shared static texture ends up
		// holding the teleport frames.
		texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("HERO-TELEPORT"),32,32);
	}
	
	public void update(float delta){
		animFrame += animSpeed*delta;
	}
	
	@Override
	protected void renderContent(SpriteBatch batch) {	
		if((int)animFrame <= animMax){
			batch.draw(texture[(int)animFrame ], position.x,position.y);
		}
	}

}
