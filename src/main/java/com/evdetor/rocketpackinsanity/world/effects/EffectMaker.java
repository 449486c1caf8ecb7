/*
 * Static factory that builds each kind of effect at a given point and appends it to the world's
 * effect list. init must run first, because every make method reads the static world. Before init
 * that field is null, so world.getEffects() throws a NullPointerException. Each call adds a new
 * object, so calling twice at the same point stacks two effects.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.evdetor.rocketpackinsanity.world.GameWorld;

public class EffectMaker {

  /**
   * Set only by init and shared by every factory method.
   */
  private static GameWorld world;

  public static void init(GameWorld world) {
    EffectMaker.world = world;
  }

  public static void makeEffect(float x, float y) {
    // A plain Effect keeps the base speed and max of 1, so it dies on the first update that brings
    // its total delta to 1.
    Effect effect = new Effect(world, x, y);
    world.getEffects().add(effect);
  }

  public static void makeBloodSpurt(float x, float y) {
    BloodSpurt bloodSpurt = new BloodSpurt(world, x, y);
    world.getEffects().add(bloodSpurt);
  }

  public static void makeCollectionFlash(float x, float y) {
    CollectionFlash collectionFlash = new CollectionFlash(world, x, y);
    world.getEffects().add(collectionFlash);
  }

  public static void makeCrumbleRock(float x, float y) {
    CrumbleRock crumbleRock = new CrumbleRock(world, x, y);
    world.getEffects().add(crumbleRock);
  }

  public static void makeExplosion32(float x, float y) {
    Explosion32 ex = new Explosion32(world, x, y);
    world.getEffects().add(ex);
  }

  public static void makeExplosion64(float x, float y) {
    Explosion64 ex = new Explosion64(world, x, y);
    world.getEffects().add(ex);
  }

  public static void makeLandingDust(float x, float y) {
    LandingDust landingDust = new LandingDust(world, x, y);
    world.getEffects().add(landingDust);
  }

  public static void makeTeleportFlash(float x, float y) {
    TeleportFlash teleFlash = new TeleportFlash(world, x, y);
    world.getEffects().add(teleFlash);
  }

  public static void makeMuzzleFlash(float x, float y) {
    MuzzleFlash muzzleFlash = new MuzzleFlash(world, x, y);
    world.getEffects().add(muzzleFlash);
  }

  public static void makeSmoke(float x, float y) {
    Smoke smoke = new Smoke(world, x, y);
    world.getEffects().add(smoke);
  }

}
