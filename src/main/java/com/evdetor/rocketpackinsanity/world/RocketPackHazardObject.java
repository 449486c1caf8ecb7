package com.evdetor.rocketpackinsanity.world;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of every object in a level: a position, a velocity, a collision box and an alive flag that
 * GameWorld reads to drop the object. Subclasses draw through renderContent.
 */
public class RocketPackHazardObject {

	protected Vector2 position;
	protected Vector2 velocity;
	protected Rectangle colRect;
	protected boolean alive = true;

	public void update(float delta) {
	}

	public void render(SpriteBatch batch) {
		renderContent(batch);
	}

	protected void renderContent(SpriteBatch batch) {
	}

	public Rectangle getColRect() { return colRect; }

	public Vector2 getPosition() { return position; }

	public void setPosition(Vector2 position) { this.position = position; }

	public float getX() { return position.x; }

	public float getY() { return position.y; }

	public boolean getAlive() { return alive; }

}
