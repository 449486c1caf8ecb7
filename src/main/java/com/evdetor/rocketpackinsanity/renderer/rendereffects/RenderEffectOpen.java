/*
 * Iris-in transition, the reverse of RenderEffectClose: the transparent circle in the near-black
 * cover grows from zero as deltaCounter times 512, and deltaCounter rises by half the frame delta.
 * Once the radius passes 512, the circle reaches the cover's edges and the effect replaces itself
 * with a plain one through RendererControl.
 */
package com.evdetor.rocketpackinsanity.renderer.rendereffects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.renderer.RendererControl;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class RenderEffectOpen extends RenderEffect {

	private GameWorld world;
	private Color color;
	private float deltaCounter;

	private Pixmap cover;

	public RenderEffectOpen(GameWorld world) {
		this.world = world;
		this.color = new Color(1f / 255, 1f / 255, 1f / 255, 1);
		this.deltaCounter = 0;

		cover = new Pixmap(1024, 1024, Pixmap.Format.RGBA8888);
		cover.setBlending(Pixmap.Blending.None);
	}

	@Override
	public void render(SpriteBatch batch, Camera cam) {
		deltaCounter += world.getDelta() / 2;

		// radius of the transparent hole, growing over time
		int value = (int) (deltaCounter * 512);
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
				// The cover is drawn as 16 by 16 tiles of 64 pixels each, centered on the hero;
				// setRegion resets the region's flip, so every tile is flipped again.
				texReg.setRegion(x * 64, y * 64, 64, 64);
				texReg.flip(false, true);
				batch.draw(texReg, world.getHero().getX() - 512 + x * 64, world.getHero().getY() - 512 + y * 64);
			}
		}

		batch.end();

		texture.dispose();
		
		// Checked after the texture is disposed, because setForegroundPlain disposes this effect
		// and its cover; at a summed delta of 2.01 the radius is 514, so the switch happens.
		if (value > 512) {
			RendererControl.setForegroundPlain();
		}
	}

	@Override
	public void dispose() {
		cover.dispose();
	}
}
