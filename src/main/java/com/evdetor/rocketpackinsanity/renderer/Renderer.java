/*
 * Draws one frame of the game world. It clears the screen and applies camera shake, then layers a
 * backdrop effect, the tiled map, the world's sprites and the HUD, with a foreground effect on top
 * of everything. Both effects are swapped through RendererControl, which this constructor
 * registers, and each replaced effect is disposed.
 */
package com.evdetor.rocketpackinsanity.renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.evdetor.rocketpackinsanity.map.FlippedOrthogonalTiledMapRenderer;
import com.evdetor.rocketpackinsanity.renderer.rendereffects.RenderEffect;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.collectibles.Collectible;
import com.evdetor.rocketpackinsanity.world.effects.Effect;
import com.evdetor.rocketpackinsanity.world.enemies.Enemy;
import com.evdetor.rocketpackinsanity.world.projectiles.Projectile;
import com.evdetor.utils.Clock;

public class Renderer {

	private GameWorld world;
	private SpriteBatch batch;
	private GameCamera cam;
	private TiledMapRenderer tiledMapRenderer;
	private RenderEffect renderEffectBackdrop;
	private RenderEffect renderEffectForeground;

	public Renderer(GameWorld world) {
		this.world = world;
		this.batch = world.getGame().getBatch();
		this.cam = world.getGame().getCam();

		tiledMapRenderer = new FlippedOrthogonalTiledMapRenderer(world.getMapHandler().getMap(), batch);
		batch.setProjectionMatrix(cam.combined);

		// Plain placeholders, so the first swap always has an effect to dispose.
		renderEffectBackdrop = new RenderEffect();
		renderEffectForeground = new RenderEffect();

		// init must come before setForegroundOpen, which calls the renderer registered here; the
		// opening transition then replaces the plain foreground.
		RendererControl.init(world, this);
		RendererControl.setForegroundOpen();
	}

	public void render() {
		Gdx.gl.glClearColor(0.1f, 0.f, 0.1f, 1);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.newPosition();
		cam.update();

		if (world.shouldShow()) {

			renderEffectBackdrop.render(batch, cam);

			tiledMapRenderer.setView(cam);
			tiledMapRenderer.render();

			batch.begin();

			// Drawing order sets the stacking: collectibles lowest, then enemies, effects, hero
			// and projectiles, with the HUD on top.
			for (Collectible c : world.getCollectibles()) {
				c.render(batch);
			}

			for (Enemy e : world.getEnemies()) {
				e.render(batch);
			}

			for (Effect e : world.getEffects()) {
				e.render(batch);
			}

			world.getHero().render(batch);

			for (Projectile p : world.getProjectiles()) {
				p.render(batch);
			}

			Clock.render(batch, cam);
			world.getLevelProgress().renderCollectedEggs(batch, cam);

			world.getOnscreenControls().render(batch, cam);

			batch.end();
		}

		// Drawn after batch.end and outside the shouldShow check, because the effects begin and
		// end the batch themselves, and so that a transition still draws when the world is hidden.
		renderEffectForeground.render(batch, cam);

	}

	/**
	 * The replaced effect is disposed, which frees the cover pixmap of an opening or closing one.
	 */
	public void setRenderEffectBackdrop(RenderEffect renderEffect) {
		this.renderEffectBackdrop.dispose();
		this.renderEffectBackdrop = renderEffect;
	}

	/**
	 * Replacing an effect also disposes the current one; RenderEffectOpen calls this from inside
	 * its own render, which frees itself.
	 */
	public void setRenderEffectForeground(RenderEffect renderEffect) {
		this.renderEffectForeground.dispose();
		this.renderEffectForeground = renderEffect;
	}

	public void dispose() {
		renderEffectBackdrop.dispose();
		renderEffectForeground.dispose();
	}

}
