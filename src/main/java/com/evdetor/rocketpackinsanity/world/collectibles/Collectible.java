/*
 * Base pickup: a 32x32 box at a position that dies once it overlaps the hero's box. Subclasses add
 * what collect does and how it is drawn.
 */
package com.evdetor.rocketpackinsanity.world.collectibles;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.RocketPackHazardObject;

public class Collectible extends RocketPackHazardObject {

	protected GameWorld world;

	public Collectible(GameWorld world, float x, float y) {
		this.world = world;
		position = new Vector2(x, y);
		colRect = new Rectangle(x, y, 32, 32);
		// Calls setMapCellBlock with false for the spawn position.
		world.getMapHandler().setMapCellBlock(x, y, false);
	}

	@Override
	public void update(float delta) {
		if (getColRect().overlaps(world.getHero().getColRect())) {
			collect();
		}
	}

	protected void collect() {
		// A dead collectible is removed by GameWorld.update in the same pass.
		alive = false;
	}

	@Override
	public Rectangle getColRect() {
		// The box is re-synced from position on each call, so a moved position is honoured.
		colRect.set(position.x, position.y, 32, 32);
		return colRect;
	}

}
