/*
 * Holds one level's live state and advances it once per frame. The constructor binds the static
 * makers to this world, loads the level's map, creates the hero, populates the level and starts
 * the camera on the hero. update clamps the frame time, moves the camera and clock, feeds input to
 * the hero, then updates projectiles, collectibles, enemies and effects in that order, dropping
 * any that report dead. Spawned objects reach back into the world through its getters, and a Goal
 * swaps the hero through setHero. win and lose record the clock time into LevelProgress, hide the
 * world and switch to the after-level screen.
 */
package com.evdetor.rocketpackinsanity.world;

import com.badlogic.gdx.utils.Array;
import com.evdetor.rocketpackinsanity.InputHandler;
import com.evdetor.rocketpackinsanity.OnScreenControls;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.map.MapHandler;
import com.evdetor.rocketpackinsanity.map.Populator;
import com.evdetor.rocketpackinsanity.world.collectibles.Collectible;
import com.evdetor.rocketpackinsanity.world.collectibles.CollectibleMaker;
import com.evdetor.rocketpackinsanity.world.effects.Effect;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;
import com.evdetor.rocketpackinsanity.world.enemies.Enemy;
import com.evdetor.rocketpackinsanity.world.enemies.EnemyMaker;
import com.evdetor.rocketpackinsanity.world.hero.Hero;
import com.evdetor.rocketpackinsanity.world.projectiles.Projectile;
import com.evdetor.rocketpackinsanity.world.projectiles.ProjectileMaker;
import com.evdetor.rocketpackinsanity.world.projectiles.ProjectilePool;
import com.evdetor.utils.Clock;

public class GameWorld {

	private InputHandler inputHandler;
	private final OnScreenControls onscreenControls;

	private float delta = 0; // Delta time of the current frame, capped at 0.2.
	private RocketPackInsanityGame game;
	private final Array<Projectile> projectiles = new Array<Projectile>(); // To hold all of the projectiles that are currently flying.
	private final ProjectilePool projectilePool = new ProjectilePool(); // Supplies projectile instances for re-use.
	private Array<Collectible> collectibles = new Array<Collectible>();
	private Array<Enemy> enemies = new Array<Enemy>();
	private Array<Effect> effects = new Array<Effect>();

	private boolean camFix = true;
	private boolean showWorld = true;

	private Hero hero;
	private MapHandler mapHandler;
	private LevelProgress levelProgress;

	public GameWorld(RocketPackInsanityGame game, InputHandler inputHandler) {

		this.game = game;
		this.inputHandler = inputHandler;
		onscreenControls = new OnScreenControls(game.getAndroid(), game.isForceOnscreenControls());
		levelProgress = new LevelProgress(LevelProgress.getCurrentLevel());

		// Each maker keeps this world in a static field, so it must be bound before anything is
		// spawned, or new objects would land in a previous or null world.
		EffectMaker.init(this);
		CollectibleMaker.init(this);
		ProjectileMaker.init(this);
		EnemyMaker.init(this);

		// This must come before any collectible is created, because the Collectible constructor
		// calls getMapHandler.
		mapHandler = new MapHandler(LevelProgress.getPath(LevelProgress.getCurrentLevel())); // Setup mapHandler

		hero = new Hero(this, 0, 0);

		Populator.populate(this);

		// win and lose read their time from this Clock, so it is reset for each new level.
		Clock.reset();

		this.getGame().getCam().setHeroPosition(hero); // Starts the camera at the hero's position.

	}

	public void update(float delta) {

		this.delta = delta;
		// A long frame, such as 0.5 s after a stall, is treated as 0.2 s, so no object advances
		// more than 0.2 s in one step.
		if (this.delta > 0.2) { this.delta = 0.2f; }

		getGame().getCam().update(this.delta, hero); // Runs the update method on the camera.

		// Onscreen Controls Synchronisation (OnscreenControl Drawing Update)
		onscreenControls.setDirections(inputHandler.getLeft(), inputHandler.getRight());
		onscreenControls.setFire(inputHandler.getFire());

		Clock.increment(this.delta);
		Clock.updateDigits();

		// Controls are set before the hero updates so that it acts on this frame's input.
		hero.setControls(inputHandler.getLeft(), inputHandler.getRight(), inputHandler.getUp(), inputHandler.getDown(), inputHandler.getFire());
		hero.update(this.delta);
		// Index loops: a dead object is removed at its index, and the index steps back so the
		// object moved into its slot is still updated this frame.
		for (int i = 0; i < projectiles.size; i++) {
			Projectile p = projectiles.get(i);
			p.update(this, this.delta);
			if(!p.getAlive()) { projectiles.removeIndex(i--); } // Removes dead projectiles from the active array.
		}
		// A Goal collected here replaces the hero through setHero; the new hero missed this
		// frame's hero.update call, so it first updates on the next frame.
		for (int i = 0; i < collectibles.size; i++) {
			Collectible c = collectibles.get(i);
			c.update(this.delta);
			if(!c.getAlive()) { collectibles.removeIndex(i--); }
		}
		for (int i = 0; i < enemies.size; i++) {
			Enemy e = enemies.get(i);
			e.update(this.delta);
			if(!e.getAlive()) { enemies.removeIndex(i--); }
		}
		for (int i = 0; i < effects.size; i++) {
			Effect e = effects.get(i);
			e.update(this.delta);
			if(!e.getAlive()) { effects.removeIndex(i--); }
		}

		// The flag is reset first so the escape press ends the level as a loss only once.
		if (inputHandler.getEscape()) {
			inputHandler.resetEscape();
			lose();
		}

		// Input is advanced last, after every read of it this frame.
		inputHandler.update(); // Updates the input.

	}


	public RocketPackInsanityGame getGame() {
		return game;
	}

	public OnScreenControls getOnscreenControls() { return onscreenControls; }

	public MapHandler getMapHandler() { return mapHandler; }

	public LevelProgress getLevelProgress() { return levelProgress; }

	/**
	 * A projectile only moves once it is added to the projectiles array, because update iterates
	 * only that array.
	 */
	public Projectile obtainProjectile() { return projectilePool.obtain(); }

	public Array<Collectible> getCollectibles() { return collectibles; }

	public Array<Projectile> getProjectiles() { return projectiles; }

	public Array<Enemy> getEnemies() { return enemies; }

	public Array<Effect> getEffects() { return effects; }

	public void setHero(Hero hero) { this.hero = hero; }

	public Hero getHero() { return hero; }

	/**
	 * This is a tighter second cap: a stored 0.2 s frame is reported as 0.05 s, while 0.016 s
	 * passes unchanged.
	 */
	public float getDelta() { return (this.delta < 0.05f ? this.delta : 0.05f); }

	public boolean shouldShow() { return showWorld; }

	/**
	 * win and lose differ only in the result flag they set on LevelProgress.
	 */
	public void win() {
		levelProgress.setTimer(Clock.getTimer());
		levelProgress.win();
		showWorld = false;
		game.setScreen(game.getAfterLevelScreen(levelProgress));
	}

	public void lose() {
		levelProgress.setTimer(Clock.getTimer());
		levelProgress.lose();
		showWorld = false;
		game.setScreen(game.getAfterLevelScreen(levelProgress));
	}

}
