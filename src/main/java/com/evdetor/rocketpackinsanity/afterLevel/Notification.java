/*
 * Shows a rising banner for one achievement after a level: a background, an icon chosen by code
 * and a centred label. Building one also asks the after-level screen to spawn confetti. The owner
 * calls update and render each frame and drops the notification once isAlive turns false.
 */
package com.evdetor.rocketpackinsanity.afterLevel;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.screens.AfterLevelScreen;

public class Notification {
    /**
     * Codes double as indexes into the 32x32 icon tiles and select the label text.
     */
    public static final int CODE_WON = 0, CODE_TIME = 1, CODE_ALL_EGGS = 2, CODE_NEW_BEST_TIME = 3;
    private static final int MAX_AGE = 5;

    private static TextureRegion texture, icons[];

    private AfterLevelScreen screen;
    private GlyphLayout layout;
    private Vector2 position, offsetIcon, offsetLabel;
    private float age;
    private int code;

    public Notification(AfterLevelScreen screen, int code) {
        this.screen = screen;
        this.code = code;
        age = 0;
        initTexture();
        layout = new GlyphLayout(AssetLoader.font32, initLabel(code));
        // Negative half width centres the banner horizontally on x = 0.
        position = new Vector2(-texture.getRegionWidth()/2, 0);

        // Centres the icon vertically; for example a 48-high background and 32-high icon give 8
        // padding on each side.
        float iconPadding = (texture.getRegionHeight() - icons[code].getRegionHeight())/2;
        offsetIcon = new Vector2(iconPadding, iconPadding);

        // The label is centred in the width left of the padded icon: with a 256-wide background,
        // 32-wide icon and 8 padding, the icon takes 48, 208 remains, and a 100-wide label starts
        // at 48 + 54 = 102.
        float iconSize = icons[code].getRegionWidth() + iconPadding * 2;
        float labelRange = texture.getRegionWidth() - iconSize;
        offsetLabel = new Vector2(
            iconSize + (labelRange - layout.width)/2,
            (texture.getRegionHeight() - layout.height)/2);

        screen.spawnConfetti();
    }

    private static void initTexture() {
        if (texture == null) {
            texture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("NOTIFICATION-BG"));
            icons = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("NOTIFICATION-ICONS"), 32, 32);
        }
    }

    // Logic
    public void update(float delta) {
        age += delta;
    }

    public void render(SpriteBatch batch) {
        // Y is not kept in position; it starts at -200 and rises 12 units per second, so by the
        // end of its 5-second life the banner has climbed 60.
        batch.draw(texture, position.x, -200 + age*12);
        batch.draw(icons[code], position.x + offsetIcon.x, -200 + age*12 + offsetIcon.y);
        AssetLoader.font32.draw(batch, layout, position.x + offsetLabel.x, -200 + age*12 + offsetLabel.y);
    }

    /**
     * Stays alive through an age of exactly 5 seconds, failing only once age exceeds it.
     */
    public boolean isAlive() {
        return age <= MAX_AGE;
    }

    private static String initLabel(int code) {
        switch (code) {
        case CODE_WON:              return "TELEPORT";
        case CODE_TIME:             return "BEAT TIME";
        case CODE_ALL_EGGS:         return "ALL EGGS";
        case CODE_NEW_BEST_TIME:    return "NEW BEST";
            // Any code outside the four constants gets an empty label.
            default:                return "";
        }
    }
}
