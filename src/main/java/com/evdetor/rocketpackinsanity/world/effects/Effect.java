/*
 * Base for short-lived animations: the counter advances by animSpeed per unit of delta, and the
 * effect dies once the counter reaches animMax.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.RocketPackHazardObject;

public class Effect extends RocketPackHazardObject {
  protected float animCounter = 0f;
  protected float animSpeed = 1;
  protected float animMax = 1;

  public Effect(GameWorld world, float x, float y) {
    this.position = new Vector2(x, y);
  }

  public void update(float delta) {
    animCounter += animSpeed * delta;
    // For example, with speed 12 and max 8, a counter of 7.5 plus 0.1 delta gives 8.7, which is
    // clamped to 7.
    if (animCounter >= animMax) {
      // keep the counter on the last valid frame index
      animCounter = animMax - 1;
      alive = false;
    }
  }
}
