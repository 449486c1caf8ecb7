/*
 * Smoke puff, 16x16, that plays the SMOKE sheet once. Each instance runs at its own random speed,
 * so puffs fade out at different times.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class Smoke extends Effect {
  private static TextureRegion[] texture;
  private final static int WIDTH = 16, HEIGHT = 16;

  public Smoke(GameWorld world, float x, float y) {
    super(world, x, y);
    initTexture();
    // Lifetime is 8 divided by this speed; for example, a nextInt result of 5 gives speed 8 and
    // ends the puff after 1 unit of accumulated delta.
    this.animSpeed = RocketPackInsanityGame.nextInt(12) + 3;
    this.animMax = 8;
  }

  private void initTexture() {
    texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("SMOKE"), WIDTH, HEIGHT);
  }

  public void renderContent(SpriteBatch batch) {
    batch.draw(texture[(int)animCounter], position.x - (WIDTH / 2f), position.y - (HEIGHT / 2f));
  }
}
