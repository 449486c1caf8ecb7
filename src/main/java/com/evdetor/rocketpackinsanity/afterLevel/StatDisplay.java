/*
 * Lays out one after-level statistic as a pair of sliding UI banners: a wide box holding a main
 * label and a smaller sub-label, and beside it a square box with an icon on top. The constructor
 * computes all positions from one centre point, and update and render then forward to the five
 * elements, left pieces tweening in from the left and right pieces from the right.
 */
package com.evdetor.rocketpackinsanity.afterLevel;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.ui.UiBanner;
import com.evdetor.ui.UiElement;
import com.evdetor.ui.UiFactory;
import com.evdetor.ui.UiLabel;

public class StatDisplay {
    private UiBanner bigBox, smallBox, icon;
    private UiLabel label, labelSub;

    public void update(float delta) {
        bigBox.update(delta);
        smallBox.update(delta);
        label.update(delta);
        labelSub.update(delta);
        icon.update(delta);
    }

    /**
     * Each construction loads the background and cuts the level-select sheet into 64x64 tiles,
     * taking tile 1 as the icon frame.
     */
    public StatDisplay(float x, float y, String label, String labelSub, TextureRegion iconTexture, float scale) {
        TextureRegion bgTexture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("NOTIFICATION-BG"));
        TextureRegion iconBgTexture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("LEVEL-SELECT"), 64, 64)[1];
        // The wide box is shifted left by half the icon frame's width and the icon right by half
        // the wide box's width, with 1 unit extra each, so the two sit side by side with a small
        // gap around x.
        float bgX = x - iconBgTexture.getRegionWidth()/2f - 1;
        float iconX = x + bgTexture.getRegionWidth()/2f + 1;
        bigBox = UiFactory.makeBanner(bgX, y, bgTexture, scale, UiElement.TWEEN_LEFT);
        smallBox = UiFactory.makeBanner(iconX, y, iconBgTexture, scale + 0.5f, UiElement.TWEEN_RIGHT);
        // The main label sits 12 above y and the sub-label 10 below, stacked within the wide box.
        this.label = UiFactory.makeLabel(bgX, y - 12, label, AssetLoader.font32, scale, UiElement.TWEEN_LEFT);
        this.labelSub = UiFactory.makeLabel(bgX, y + 10, labelSub, AssetLoader.font16, scale, UiElement.TWEEN_LEFT);
        icon = UiFactory.makeBanner(iconX, y, iconTexture, scale + 0.5f, UiElement.TWEEN_RIGHT);
    }

    /**
     * Order matters: boxes first, then text, then the icon last so it covers the square frame.
     */
    public void render(SpriteBatch batch) {
        bigBox.render(batch);
        smallBox.render(batch);
        label.render(batch);
        labelSub.render(batch);
        icon.render(batch);
    }
}
