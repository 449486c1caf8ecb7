/*
 * Loads every texture and font the game draws into static fields once, keyed by name in a texture
 * map, and then loads the sounds through AudioAssetLoader.load. The loaded flag makes repeated
 * load calls cheap; dispose frees everything, including audio, and clears the flag so the next
 * load rebuilds it all. Callers must run load before reading textures or fonts and before dispose,
 * because the map and fonts stay null until then. The helper methods wrap textures in
 * TextureRegions flipped vertically, or dice a sheet into flipped frames.
 */
package com.evdetor.rocketpackinsanity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class AssetLoader {

    /**
     * Keyed by the names in the preload table, so lookups such as textures.get("CONTROLS") return
     * null for any name not listed there.
     */
    public static Map<String, Texture> textures;

    public static BitmapFont font;
    public static BitmapFont shadow;
    public static BitmapFont font16;
    public static BitmapFont font32;
    public static BitmapFont font64;

    protected static boolean loaded;


    public static boolean load() {

        //create map of texture names and paths
        Map<String, String> texturePreload = new HashMap<String, String>();
        // The name-to-path table is rebuilt on every call, but it is only read inside the guarded
        // block below.
        texturePreload.put("ARROW", "sprites/arrow.png");
        texturePreload.put("CONTROLS", "gaem/controls.png");
        texturePreload.put("EGG", "sprites/egg.png" );
        texturePreload.put("EXPLODES", "sprites/explodes.png");
        texturePreload.put("GOAL", "sprites/cup.png");
        texturePreload.put("HERO","sprites/man.png");
        texturePreload.put("HERO-TELEPORT", "sprites/teleport.png");
        texturePreload.put("ROCK", "sprites/rock.png");
        texturePreload.put("SHOT", "sprites/shot.png");
        texturePreload.put("POINTS", "sprites/coin.png");

        texturePreload.put("BLOOD", "sprites/blood.png");
        texturePreload.put("CRUMBLE", "sprites/crumblerock.png");
        texturePreload.put("DUST", "sprites/dust.png");
        texturePreload.put("EXPLOSION-32", "sprites/explosion32.png");
        texturePreload.put("EXPLOSION-64", "sprites/explosion64.png");
        texturePreload.put("FLASH-32", "sprites/flash32.png");
        texturePreload.put("TELEPORT-FLASH", "sprites/teleportflash.png");
        texturePreload.put("MUZZLE-FLASH", "sprites/muzzleflash.png");
        texturePreload.put("SMOKE", "sprites/smoke.png");

        texturePreload.put("SIGN", "sprites/sign.png");
        texturePreload.put("SIGN-ANDROID", "sprites/signAndroid.png");
        texturePreload.put("LOGO-SMALL", "logos/sri-logo-196-64.png");
        texturePreload.put("LOGO", "logos/sri-logo-256-64.png");

        texturePreload.put("BUTTON", "ui/button.png");
        texturePreload.put("WIN-BANNER", "ui/win-256-32.png");
        texturePreload.put("FAIL-BANNER", "ui/fail-128-32.png");
        texturePreload.put("LEVEL-SELECT", "ui/level-select.png");
        texturePreload.put("CONFETTI", "ui/confetti.png");
        texturePreload.put("NOTIFICATION-BG", "ui/notification-bg.png");
        texturePreload.put("NOTIFICATION-ICONS", "ui/notification-icons.png");
        texturePreload.put("SOUND", "ui/sound.png");

        //only load once
        if (!loaded) {

            // A fresh map replaces any earlier one, so a load after dispose never hands out the
            // disposed textures.
            textures = new HashMap<String, Texture>();

            //preload all textures
            for (Map.Entry<String, String> entry : texturePreload.entrySet()) {
                // HashMap iteration order is unspecified, so textures are created in no fixed
                // order.
                textures.put(entry.getKey(), new Texture(Gdx.files.internal(entry.getValue())));
            }

            //preload the game font
            font = new BitmapFont(Gdx.files.internal("gaem/text.fnt"), Gdx.files.internal("gaem/text.png"), true);
            shadow = new BitmapFont(Gdx.files.internal("gaem/shadow.fnt"), Gdx.files.internal("gaem/shadow.png"), true);
            // Scaling 0.5 draws these two fonts at half the size of their glyph images.
            font.getData().setScale(0.5f);
            shadow.getData().setScale(0.5f);

            //and the ui fonts
            font16 = new BitmapFont(Gdx.files.internal("fonts/acknow16.fnt"), Gdx.files.internal("fonts/acknow16.png"), true);
            font32 = new BitmapFont(Gdx.files.internal("fonts/acknow32.fnt"), Gdx.files.internal("fonts/acknow32.png"), true);
            font64 = new BitmapFont(Gdx.files.internal("fonts/acknow64.fnt"), Gdx.files.internal("fonts/acknow64.png"), true);

            // The flag is set before audio loading, so a failure in AudioAssetLoader.load still
            // leaves textures marked as loaded.
            loaded = true;

            //load audio assets too
            AudioAssetLoader.load();

        }

        // The result is true whether or not anything was loaded on this call.
        return true;

    }

    /**
     * Audio is freed first, then every texture in the map and the five fonts. A second load is
     * needed before any of them is used again.
     */
    public static void dispose() {

        //unload audio assets
        AudioAssetLoader.dispose();

        //unload textures
        for(Map.Entry<String, Texture> entry : textures.entrySet())
            entry.getValue().dispose();
        font.dispose(); shadow.dispose();
        font16.dispose(); font32.dispose(); font64.dispose();

        loaded = false;

    }

    /**
     * Setting this to true without a real load makes load skip its work and leaves the fields
     * null.
     */
    public static void setLoaded(boolean loaded) {
        AssetLoader.loaded = loaded;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * The region covers the whole texture and is flipped on the y axis only.
     */
    public static TextureRegion loadFlippedTextureRegion(Texture texture) {
        TextureRegion tex = new TextureRegion(texture);
        tex.flip(false, true);
        return tex;
    }

    public static TextureRegion loadFlippedTextureRegion(Texture texture, int x, int y, int width, int height) {
        TextureRegion tex = new TextureRegion(texture, x, y, width, height);
        tex.flip(false, true);
        return tex;
    }

    /*
    * Has the side effect of loading flipped and flipped-x texture regions too.
    * @param tileWidth The width of the tiles to get in the source texture;
    * @param tileHeight The height of the tiles to get in the source texture
    * @return A flattened array of TextureRegions, left to right, top to bottom, followed by the x-flipped copies.
    */
    public static TextureRegion[] loadDicedTextureRegion(Texture texture, int tileWidth, int tileHeight) {
        // The sheet is split twice so the two region sets are separate objects; flip changes a
        // region in place.
        TextureRegion[][] tmp = TextureRegion.split(texture, tileWidth, tileHeight);
        TextureRegion[][] tmp2 = TextureRegion.split(texture, tileWidth, tileHeight);
        // For example, a 64x32 sheet with 32x32 tiles gives 1 row of 2 columns, so frames is 2 and
        // the array holds 4. Slots 0 and 1 are y-flipped and slots 2 and 3 are flipped on both
        // axes.
        int frames = (tmp.length * tmp[0].length);
        TextureRegion[] dicedTextureRegion = new TextureRegion[frames * 2];

        for (int i = 0; i < tmp.length; i++) {
            for (int j = 0; j < tmp[i].length; j++) {
                tmp[i][j].flip(false, true);
                //flip the copy on both the x and y axis
                tmp2[i][j].flip(true, true);
                // Row-major index i*columns+j: row 1, column 2 of a 4-column sheet goes to slot 6,
                // and its double-flipped copy goes to slot 6+frames.
                dicedTextureRegion[tmp[0].length * i + j] = tmp[i][j];
                dicedTextureRegion[tmp[0].length * i + j + frames] = tmp2[i][j];
            }
        }

        return dicedTextureRegion;

    }

}
