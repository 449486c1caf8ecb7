/*
 * 32x32 flash that steps through frames 0 to 15 of the diced TELEPORT-FLASH sheet once, centred on
 * its spawn point.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class TeleportFlash extends Effect {
  private static TextureRegion[] texture;
  private final static int WIDTH = 32, HEIGHT = 32;

  public TeleportFlash(GameWorld world, float x, float y) {
    super(world, x, y);
    initTexture();
    // Speed 10 and max 16 give a lifetime of 16/10 = 1.6 units of accumulated delta.
    this.animSpeed = 10;
    this.animMax = 16;
  }

  private void initTexture() {
    texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("TELEPORT-FLASH"), WIDTH, HEIGHT);
  }

  public void renderContent(SpriteBatch batch) {
    batch.draw(texture[(int)animCounter], position.x - (WIDTH / 2f), position.y - (HEIGHT / 2f));
  }
}
