/*
 * Static builders that create labels, buttons, banners and preference switches and compute how far
 * each slides during its entrance tween. init must be called with the camera first, because
 * computeChange reads its viewport size. Labels are centred horizontally on xPos and banners on
 * both axes, while buttons and switches use xPos and yPos as their corner.
 */
package com.evdetor.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class UiFactory {
    private static Camera cam;

    // static factory to make everything in the same style

    public static void init (Camera cam){
        UiFactory.cam = cam;
    }

    /**
     * The tween starts at the final coordinate minus this change. For example, TWEEN_TOP with
     * viewport height 480 and yPos 100 gives a change of 340 and a start y of -240. The change
     * uses the uncentred xPos or yPos, so a centred banner or label starts offset by the same
     * centring amount.
     */
    public static float computeChange(int onScreenSide, float xPos, float yPos){
        if (onScreenSide == UiElement.TWEEN_TOP){
            return (cam.viewportHeight / 2) + yPos;
        }else if(onScreenSide == UiElement.TWEEN_BOTTOM){
            return ((-1 * (cam.viewportHeight / 2)) + yPos);
        }else if(onScreenSide == UiElement.TWEEN_LEFT){
            return ((cam.viewportWidth / 2) + xPos);
        }else if(onScreenSide == UiElement.TWEEN_RIGHT){
            return ((-1 * (cam.viewportWidth / 2)) + xPos);
        }
        // TWEEN_NONE and any unknown side give no change, so the start and final positions match.
        return 0f;
    }

    public static UiLabel makeLabel(float xPos, float yPos, String text, BitmapFont font, float duration, int onScreenSide){
        GlyphLayout layout = new GlyphLayout(font, text);
        return new UiLabel(
                xPos - (layout.width / 2),
                yPos, layout,
                font,
                duration,
                computeChange(onScreenSide, xPos, yPos),
                onScreenSide
        );
    }

    public static UiLabel makeLabel(float xPos, float yPos, String text, BitmapFont font){
        return makeLabel(xPos, yPos, text, font, 0, UiElement.TWEEN_NONE);
    }

    public static UiButton makeButton(float xPos, float yPos, String text, TextureRegion texture, float duration, int onScreenSide){
        return new UiButton(xPos, yPos, text, texture, duration, computeChange(onScreenSide, xPos, yPos), onScreenSide);
    }

    public static UiBanner makeBanner(float xPos, float yPos, TextureRegion textureRegion, float duration, int onScreenSide){
        return new UiBanner(xPos - (textureRegion.getRegionWidth() / 2f),
                            yPos - (textureRegion.getRegionHeight() / 2f),
                            textureRegion,
                            duration,
                            computeChange(onScreenSide, xPos, yPos),
                            onScreenSide);
    }

    public static UiPrefSwitch makePrefSwitch(float xPos, float yPos, TextureRegion[] textureRegion, boolean active, float duration, int onScreenSide){
        return new UiPrefSwitch(xPos, yPos, textureRegion, active, duration, computeChange(onScreenSide, xPos, yPos), onScreenSide);
    }
}
