/*
 * Static access point that lets any code, including the effects themselves, swap the renderer's
 * backdrop and foreground effects. init must run first, since every setter calls the stored
 * renderer, and a later init replaces the stored world and renderer. The close and open effects
 * receive the stored world, which they use for its delta and hero position.
 */
package com.evdetor.rocketpackinsanity.renderer;

import com.evdetor.rocketpackinsanity.renderer.rendereffects.RenderEffect;
import com.evdetor.rocketpackinsanity.renderer.rendereffects.RenderEffectClose;
import com.evdetor.rocketpackinsanity.renderer.rendereffects.RenderEffectOpen;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class RendererControl {

	private static GameWorld world;
	private static Renderer renderer;

	public static void init(GameWorld world, Renderer renderer) {
		RendererControl.world = world;
		RendererControl.renderer = renderer;
	}

	public static void setBackdropPlain() {
		renderer.setRenderEffectBackdrop(new RenderEffect());
	}

	public static void setForegroundPlain() {
		renderer.setRenderEffectForeground(new RenderEffect());
	}

	public static void setForegroundClose() {
		renderer.setRenderEffectForeground(new RenderEffectClose(world));
	}

	public static void setForegroundOpen() {
		renderer.setRenderEffectForeground(new RenderEffectOpen(world));
	}

}
