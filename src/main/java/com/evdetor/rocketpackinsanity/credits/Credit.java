/*
 * Base for credit entries; its render draws nothing at a vertical position.
 */
package com.evdetor.rocketpackinsanity.credits;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Credit {
    public void render(SpriteBatch batch, float y) {

    }
}
