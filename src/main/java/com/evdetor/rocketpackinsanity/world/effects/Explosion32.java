/*
 * One-shot 32x32 explosion: the EXPLOSION-32 sheet is diced into frames, and frame
 * (int)animCounter is drawn centred on the spawn point.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class Explosion32 extends Effect {
  private static TextureRegion[] texture;
  private final static int WIDTH = 32;
  private final static int HEIGHT = 32;

  public Explosion32(GameWorld world, float x, float y) {
    super(world, x, y);
    initTexture();
    // Speed 12 and max 8 show frames 0 to 7 over about 0.67 of accumulated delta before the base
    // update ends the effect.
    this.animSpeed = 12;
    this.animMax = 8;
  }
  private void initTexture() {
    texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("EXPLOSION-32"), WIDTH, HEIGHT);
  }

  protected void renderContent(SpriteBatch batch) {
    batch.draw(texture[(int)animCounter], position.x - (WIDTH / 2f), position.y - (HEIGHT / 2f));
  }
}
