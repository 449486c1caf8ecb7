/*
 * An on/off toggle drawn from an image array: index 1 when enabled and index 0 otherwise, so the
 * array needs at least two regions. Its 64x64 click area is fixed at the final position and does
 * not follow the slide-in tween. Callers read or change the state through the enabled methods.
 */
package com.evdetor.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class UiPrefSwitch extends UiElement {
    private Rectangle clickArea;
    private TextureRegion[] texture;
    private boolean enabled;

    public UiPrefSwitch(float xPos, float yPos, TextureRegion[] textureRegions, boolean enabled, float duration, float changeValue, int onScreenSide) {
        super(new Vector2(xPos, yPos), duration, changeValue, onScreenSide);
        this.clickArea = new Rectangle(xPos, yPos, 64, 64);
        this.texture = textureRegions;
        this.enabled = enabled;
    }

    public void render(SpriteBatch batch){
        int i;
        if (enabled){i=1;}else i=0;
        batch.draw(this.texture[i], this.currentPosition.x, this.currentPosition.y );
    }

    public boolean checkClick(Vector2 touchLocation){
        if(this.clickArea.contains(touchLocation)){
            return true;
        }
        return false;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public void toggleEnabled(){
        this.enabled = !this.enabled;
    }

    public boolean getEnabled(){
        return this.enabled;
    }
}
