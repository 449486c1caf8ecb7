/*
 * Draws one animated confetti piece that drifts away from the origin and upward. The frames, cut
 * as 16x16 tiles, are loaded once and shared by all pieces; a piece needs update then render each
 * frame.
 */
package com.evdetor.rocketpackinsanity.afterLevel;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.utils.AnimCounter;

public class Confetti {
    private static final int MAX_FRAME = 8;

    /**
     * Shared by every instance; filled on the first construction.
     */
    private static TextureRegion[] texture;
    private AnimCounter animCounter;
    private Vector2 position;

    public Confetti(float x, float y) {
        animCounter = new AnimCounter(true, 15, MAX_FRAME);
        position = new Vector2(x, y);
        initTexture();
    }

    private static void initTexture() {
        if (texture == null) {
            texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("CONFETTI"), 16, 16);
        }
    }

    public void update(float delta) {
        animCounter.update(delta);
        // Scaling by 1+delta pushes the piece away from (0,0), faster the farther out it is: at
        // (10, 20) with delta 0.1 it moves to (11, 22), then the next line adds 1.5 to y, giving
        // 23.5.
        position.x *= 1+delta;
        position.y *= 1+delta;
        position.y += delta * 15;
    }
    public void render(SpriteBatch batch) {
        // The counter is truncated to pick the frame tile.
        batch.draw(texture[(int) animCounter.getCounter()], position.x, position.y);
    }
}
