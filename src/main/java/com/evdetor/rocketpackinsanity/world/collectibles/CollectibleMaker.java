/*
 * Spawns collectibles into the world bound by init. Each one is added to that world's collectible
 * array, which GameWorld.update iterates.
 */
package com.evdetor.rocketpackinsanity.world.collectibles;

import com.evdetor.rocketpackinsanity.world.GameWorld;

public class CollectibleMaker {

	private static GameWorld world;

	/**
	 * Calling a make method before init leaves world null; each new GameWorld calls init to rebind
	 * it.
	 */
	public static void init(GameWorld world) {
		CollectibleMaker.world = world;
	}

	public static void makeEgg(float x, float y) {
		Egg e = new Egg(world, x, y);
		world.getCollectibles().add(e);
	}

	public static void makeGoal(float x, float y) {
		Goal g = new Goal(world, x, y);
		world.getCollectibles().add(g);
	}

	public static void makePoints(float x, float y) {
		Points co = new Points(world, x, y);
		world.getCollectibles().add(co);
	}

}
