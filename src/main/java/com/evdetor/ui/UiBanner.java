/*
 * An image element that draws its texture region unscaled at the tweened current position, so it
 * slides in from the screen edge set by onScreenSide.
 */
package com.evdetor.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class UiBanner extends UiElement{
    private TextureRegion textureRegion;

    public UiBanner(float xPos, float yPos, TextureRegion textureRegion, float duration, float change, int onScreenSide){
        super(new Vector2(xPos, yPos), duration, change, onScreenSide);
        this.textureRegion = textureRegion;
    }

    public void render(SpriteBatch batch){
        batch.draw(textureRegion, currentPosition.x, currentPosition.y);
    }
}
