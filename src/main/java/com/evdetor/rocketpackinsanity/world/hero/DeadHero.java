/*
 * Animates the hero's death by flinging the sprite along a fixed blast vector while spinning it,
 * with no map collision or input. Both constructors derive the blast and spin rate from the death
 * point and an origin, and update then applies them each frame scaled by delta. The
 * single-position constructor passes its own position as the origin, so the blast is zero and the
 * body only spins in place.
 */
package com.evdetor.rocketpackinsanity.world.hero;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class DeadHero extends Hero{
	
	private float rotation = 0;
	private float rotationVelocity = 0;
	private Vector2 blast;
	
	public DeadHero(GameWorld world, float px, float py,float enemyOriginX,float enemyOriginY, boolean facing) {
		super(world,px,py);
		this.facingRight = facing;
		// Points away from the origin, with the vertical part tripled: dead at (100,50) with
		// origin (80,60) gives a blast of (20,-30).
		this.blast = computeBlast(px,py,enemyOriginX,enemyOriginY);
		this.rotationVelocity = computeRotationVelocity(px,py,enemyOriginX,enemyOriginY);
	}

	public DeadHero(GameWorld world, float posX, float posY, boolean facing) {
		super(world,posX,posY);
		this.facingRight = facing;
		this.blast = computeBlast(posX,posY,posX,posY);
		// The spin rate is 11000 divided by (ox - px); with the origin (80,60) above, that is
		// 11000/(80-100) = -550, so rotation grows by 550 per second.
		this.rotationVelocity = computeRotationVelocity(posX,posY,0,0);	}

	private Vector2 computeBlast(float px, float py,float ox, float oy) {
		return new Vector2(-ox+px,(-oy+py)*3);
	}
	
	public void update(float delta) {
		position.add(blast.cpy().scl(delta));
		rotation -= rotationVelocity*delta;
	}

	@Override
	protected void renderContent(SpriteBatch batch) {
		if(facingRight){
			// Rotates about (16,16), the centre of the 32x32 frame, and uses frame 0 or, facing
			// left, the matching mirrored frame 16.
			batch.draw(texture[0], position.x,position.y, 16, 16,32,32,1,1, rotation);
		}
		else{
			batch.draw(texture[TEXTURE_FRAMES], position.x,position.y, 16, 16,32,32,1,1, rotation);
		}
	}
	
	private float computeRotationVelocity(float px, float py, float ox, float oy) {
		return 11000/(ox-px);
	}
}
