/*
 * A clickable button made of a texture with a text label centred on it, drawn at the tweened
 * position. The label is laid out once in the constructor with font32, and its offset inside the
 * texture is computed from that layout.
 */
package com.evdetor.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;

public class UiButton extends UiElement{

    private GlyphLayout layout;
    private TextureRegion texture;

    private Rectangle clickArea;
    private Vector2 textOffset;

    public UiButton(float xPos, float yPos, String label, TextureRegion texture, float duration, float changeValue, int onScreenSide) {
        super(new Vector2(xPos, yPos), duration, changeValue, onScreenSide);

        this.layout = new GlyphLayout(AssetLoader.font32, label); //TODO use specifier to choose font

        this.texture = texture;
        // The click area is fixed at the final position and the texture size. It does not follow
        // the slide-in tween or later changes to finalPosition.
        this.clickArea = new Rectangle(xPos, yPos, this.texture.getRegionWidth(), this.texture.getRegionHeight());
        this.textOffset = calculateTextOffset(this.layout, this.texture.getRegionWidth(), this.texture.getRegionHeight());
    }

    private Vector2 calculateTextOffset(GlyphLayout layout, float width, float height){
        // This centres the text: a 200x64 texture and a 120x24 layout give an offset of (40, 20).
        float xDiff = ((width - layout.width ) / 2 );
        float yDiff = ((height - layout.height ) / 2 );
        return new Vector2(xDiff, yDiff);
    }

    public Rectangle getClickArea() {
        return clickArea;
    }

    public boolean checkClick(Vector2 touchLocation){
        if(clickArea.contains(touchLocation)){
            return true;
        }
        return false;
    }

    public void render(SpriteBatch batch){
        batch.draw(texture, currentPosition.x, currentPosition.y );
        AssetLoader.font32.draw(batch, layout, currentPosition.x + textOffset.x, currentPosition.y + textOffset.y);
    }

    public void fire(){
        //TODO manipulate state
    }
}
