/*
 * Small 8x8 flash played once from the MUZZLE-FLASH sheet, drawn centred on the spawn point.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class MuzzleFlash extends Effect {
  private static TextureRegion[] texture;
  private final static int WIDTH = 8, HEIGHT = 8;

  public MuzzleFlash(GameWorld world, float x, float y) {
    super(world, x, y);
    initTexture();
    // Speed 24 with max 4 shows frames 0 to 3 and ends after 4/24, or about 0.17, of accumulated
    // delta.
    this.animSpeed = 24;
    this.animMax = 4;
  }

  private void initTexture() {
    texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("MUZZLE-FLASH"), WIDTH, HEIGHT);
  }

  public void renderContent(SpriteBatch batch) {
    batch.draw(texture[(int)animCounter], position.x - (WIDTH / 2f), position.y - (HEIGHT / 2f));
  }
}
