/*
 * Level exit: it cycles an arrow sprite and a goal sprite through four frames. When the hero
 * touches it, it makes a teleport flash and a clock-win enemy, plays a sound, and replaces the
 * hero with a TeleportHero at the same spot.
 */
package com.evdetor.rocketpackinsanity.world.collectibles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;
import com.evdetor.rocketpackinsanity.world.enemies.EnemyMaker;
import com.evdetor.rocketpackinsanity.world.hero.Hero;
import com.evdetor.rocketpackinsanity.world.hero.TeleportHero;

public class Goal extends Collectible {

	private static TextureRegion[] arrow;

	private float animCounter = 0;
	private float animSpeed = 4;
	private int animMax = 4;

	public Goal(GameWorld world, float x, float y) {
		super(world, x, y);
		initTexture();
	}

	@Override
	public void update(float delta) {
		// The counter advances 4 frames per second and wraps at 4. For example, at 3.6 with a
		// delta of 0.2 it becomes 4.4, which wraps to 0.4, so frame 0 is shown.
		animCounter += delta * animSpeed;
		animCounter %= animMax;
		if (getColRect().overlaps(world.getHero().getColRect())) {
			collect();
		}
	}

	@Override
	protected void collect() {
		super.collect();
		EffectMaker.makeTeleportFlash(position.x + 16, position.y + 16);
		EnemyMaker.makeCinematicClockWin();
		AudioPlayer.play("TELEPORT");
		Hero oldHero = world.getHero();
		// The new hero takes over the old hero's coordinates.
		world.setHero(new TeleportHero(world, oldHero.getX(), oldHero.getY()));
	}


	private static TextureRegion[] texture;

	private void initTexture() {
		texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("GOAL"), 32, 32);
		arrow = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("ARROW"), 32, 32);
	}

	@Override
	protected void renderContent(SpriteBatch batch) {
		// Both arrays are indexed by the same counter, so each needs at least animMax frames. The
		// arrow is drawn 32 units lower in y than the goal.
		batch.draw(arrow[(int)animCounter], position.x, position.y - 32);
		batch.draw(texture[(int)animCounter], position.x, position.y);
	}

}
