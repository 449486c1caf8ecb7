/*
 * A text element drawn with its own font and GlyphLayout at the tweened position.
 */
package com.evdetor.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class UiLabel extends UiElement{
    private BitmapFont font;
    private GlyphLayout layout;

    public UiLabel(float xPos, float yPos, GlyphLayout layout, BitmapFont font, float duration, float change, int onScreenSide) {
        super(new Vector2(xPos, yPos), duration, change, onScreenSide);
        this.font = font;
        this.layout = layout;
    }

    public void setLabel(String text){
        this.layout = new GlyphLayout(this.font, text);
    }

    /**
     * Centres the text on xPos using the current layout width. After setLabel, this must be called
     * again to re-centre the new text.
     */
    public void setFinalPosition(float xPos, float yPos){
        float xDiff = (layout.width / 2 );
        this.finalPosition.set(xPos - xDiff, yPos);
    }

    public void render(SpriteBatch batch){
        this.font.draw(batch, this.layout, this.currentPosition.x, this.currentPosition.y);
    }
}
