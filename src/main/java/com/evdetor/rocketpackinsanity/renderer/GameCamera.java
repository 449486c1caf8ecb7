/*
 * Orthographic camera that eases toward a target point at a fixed speed and can shake. Each frame,
 * update sets the target from the hero's position plus a 64-unit lead in the direction it moves,
 * and steps toward it. newPosition then adds shake jitter, and Camera.update recomputes the
 * matrices. The shake amount is static and shared by every instance.
 */
package com.evdetor.rocketpackinsanity.renderer;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.world.hero.Hero;

public class GameCamera extends OrthographicCamera {

	/**
	 * shake sets this to 2 and each update lowers it by delta times damping, so a shake lasts
	 * until the summed delta reaches 2/3.
	 */
	private static float shakeCounter = 0;
	private static float damping = 3;

	private Vector2 targetPosition;

	private Vector3 speedX = new Vector3(100, 0, 0);
	private Vector3 speedY = new Vector3(0, 100, 0);

	public GameCamera(int w, int h) {
		super(w, h);
	}

	public float getCamOffsetX() {
		float offset = viewportWidth / 2;
		return position.x - offset;
	}

	public float getCamOffsetY() {
		float offset = viewportHeight / 2;
		return position.y - offset;
	}

	public static void shake() {
		shakeCounter = 2;
	}

	/**
	 * Steps each axis on its own by 100 units per unit of delta toward the target, so a delta of
	 * 0.016 moves 1.6 units.
	 */
	private void moveCam(float delta) {
		if (position.x < targetPosition.x) {
			position.add(speedX.cpy().scl(delta));
		}
		if (position.x > targetPosition.x) {
			position.add(speedX.cpy().scl(-delta));
		}
		if (position.y < targetPosition.y) {
			position.add(speedY.cpy().scl(delta));
		}
		if (position.y > targetPosition.y) {
			position.add(speedY.cpy().scl(-delta));
		}
		skipDistance();
	}

	private void skipDistance() {
		// Snaps to the target once the squared distance is at least 24000, about 155 units, so
		// large jumps are not eased.
		if (targetPosition.cpy().scl(-1).add(position.x, position.y).len2() >= 24000) {
			position.set(targetPosition.x, targetPosition.y, position.z);
		}
	}

	public void update(float delta, Vector2 v) {
		shakeCounter -= delta * damping;
		targetPosition = v.cpy();
		moveCam(delta);
	}

	public void update(float delta, Hero hero) {

		Vector2 v = hero.getPosition().cpy();

		if (hero.isMovingLeft()) {
			v.add(-64, 0);
		}
		if (hero.isMovingRight()) {
			v.add(64, 0);
		}
		if (hero.isMovingUp()) {
			v.add(0, -64);
		}

		update(delta, v);
	}

	public void setHeroPosition(Hero hero) {
		position.set(hero.getPosition().x, hero.getPosition().y, position.z);
		update();
		// The target is set to the new position so the next update does not move the camera away.
		targetPosition = new Vector2(position.x, position.y);
	}

	public void newPosition() {
		Vector3 newPosition = position.cpy();

		if (shakeCounter > 0) {
			newPosition
				.add((RocketPackInsanityGame.nextInt(16) - 8) * shakeCounter, (RocketPackInsanityGame.nextInt(16) - 8) * shakeCounter, 0);
		}
		// The jitter is written into position itself, so moveCam later pulls the camera back
		// toward the target.
		position.set(newPosition.x, newPosition.y, newPosition.z);
	}

	public void zero() {
		position.set(0, 0, position.z);
		shakeCounter = 0;
		update();
	}

}
