/*
 * No-op effect used as the plain placeholder; subclasses override render and dispose.
 */
package com.evdetor.rocketpackinsanity.renderer.rendereffects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class RenderEffect {
	public void render(SpriteBatch batch, Camera cam) {
	}

	public void dispose() {
	}
}
