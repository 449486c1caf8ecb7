/*
 * Falling rock fragment: it starts with a random velocity, is pulled steadily along +y, and draws
 * one randomly chosen frame of the diced CRUMBLE texture, centred on its position, until it
 * expires.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class CrumbleRock extends Effect {
  private int animFrame;
  /**
   * Shared by all instances, but each constructor call dices the texture again and replaces the
   * array.
   */
  private static TextureRegion[] texture;
  private final static int WIDTH = 16, HEIGHT = 16;

  public CrumbleRock(GameWorld world, float x, float y) {
    super(world, x, y);
    initTexture();
    this.animFrame = RocketPackInsanityGame.nextInt(4);
    this.animMax = 10;
    // For example, nextInt results of 1 and 80 give a starting velocity of (-3, 30).
    velocity = new Vector2(RocketPackInsanityGame.nextInt(8) - 4, RocketPackInsanityGame.nextInt(100) - 50);
  }
  private void initTexture() {
    texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("CRUMBLE"), WIDTH, HEIGHT);
  }

  @Override
  public void update(float delta) {
    // animSpeed is ignored here, so animMax of 10 is a lifetime in raw delta units and the counter
    // needs no frame clamp.
    animCounter += delta;

    Vector2 gravity = new Vector2(0, 100);
    velocity.add(gravity.scl(delta));
    // cpy keeps velocity itself unscaled while position advances by velocity times delta.
    position.add(velocity.cpy().scl(delta));

    if (animCounter >= animMax) alive = false;
  }

  public void renderContent(SpriteBatch batch) {
    batch.draw(texture[animFrame], position.x - (WIDTH / 2f), position.y - (HEIGHT / 2f));
  }
}
