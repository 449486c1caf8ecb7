/*
 * Eight-frame 32x32 flash drawn centred on its spawn point, playing the FLASH-32 sheet once
 * through the base Effect timing.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class CollectionFlash extends Effect {
  private static TextureRegion[] texture;
  private final static int WIDTH = 32, HEIGHT = 32;

  public CollectionFlash(GameWorld world, float x, float y) {
    super(world, x, y);
    initTexture();
    // At 12 frames per unit of delta, frames 0 to 7 run out after about 0.67 of accumulated delta.
    this.animSpeed = 12;
    this.animMax = 8;
  }
  private void initTexture() {
    texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("FLASH-32"), WIDTH, HEIGHT);
  }

  public void renderContent(SpriteBatch batch) {
    batch.draw(texture[(int)animCounter], position.x - (WIDTH / 2f), position.y - (HEIGHT / 2f));
  }
}
