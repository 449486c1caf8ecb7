/*
 * Dust puff 32 wide and 16 high, played once from the DUST sheet and centred on the spawn point,
 * so it spreads 16 to each side and 8 above and below.
 */
package com.evdetor.rocketpackinsanity.world.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.world.GameWorld;

public class LandingDust extends Effect {
  private static TextureRegion[] texture;
  private final static int WIDTH = 32, HEIGHT = 16;

  public LandingDust(GameWorld world, float x, float y) {
    super(world, x, y);
    initTexture();
    // Same timing as the explosions: 8 frames at 12 per unit of delta.
    this.animSpeed = 12;
    this.animMax = 8;
  }

  private void initTexture() {
    texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("DUST"), WIDTH, HEIGHT);
  }

  public void renderContent(SpriteBatch batch) {
    batch.draw(texture[(int)animCounter], position.x - (WIDTH / 2f), position.y - (HEIGHT / 2f));
  }
}
