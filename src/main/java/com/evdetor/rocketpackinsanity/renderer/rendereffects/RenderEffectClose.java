/*
 * Iris-out transition: each frame, a near-black 1024-pixel cover is redrawn with a transparent
 * circle at its center, and the cover is drawn centered on the hero. The radius is 512 minus
 * deltaCounter times 512, and deltaCounter grows by half the frame delta. After a summed delta of
 * 1 the radius is 256, and from a summed delta of 2 onward the screen stays fully covered.
 */
package com.evdetor.rocketpackinsanity.renderer.rendereffects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class RenderEffectClose extends RenderEffect {

	private GameWorld world;
	private Color color;
	private float deltaCounter;

	private Pixmap cover;

	public RenderEffectClose(GameWorld world) {
		this.world = world;
		this.color = new Color(1f / 255, 1f / 255, 1f / 255, 1);
		this.deltaCounter = 0;

		cover = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		// With blending off, the transparent circle replaces pixels instead of being blended onto
		// the opaque cover.
		cover.setBlending(Pixmap.Blending.None);
	}

	@Override
	public void render(SpriteBatch batch, Camera cam) {

		deltaCounter += world.getDelta() / 2;

		// radius of the transparent hole, shrinking over time
		int value = 512 - (int) (deltaCounter * 512);
		if (value < 0) {
			value = 0;
		}

		cover.setColor(color);
		cover.fill();

		cover.setColor(Color.alpha(0));
		if (value > 0) {
			cover.fillCircle(512, 512, value);
		}

		Texture texture = new Texture(cover);
		TextureRegion texReg = new TextureRegion(texture);

		batch.begin();

		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				texReg.setRegion(x * 64, y * 64, 64, 64);
				texReg.flip(false, true);
				batch.draw(texReg, world.getHero().getX() - 512 + x * 64, world.getHero().getY() - 512 + y * 64);
			}
		}

		batch.end();

		texture.dispose();
	}

	@Override
	public void dispose() {
		cover.dispose();
	}
}
