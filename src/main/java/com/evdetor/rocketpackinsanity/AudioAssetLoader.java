/*
 * Creates every game sound once, keyed by name, in a static map that AudioPlayer reads. A loaded
 * flag skips repeat loads, and dispose releases the sounds and clears the flag.
 */
package com.evdetor.rocketpackinsanity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

public class AudioAssetLoader {

    public static Map<String, Sound> sounds;
    protected static boolean loaded;

    public static boolean load() {

        // The table is rebuilt on each call but only read when nothing is loaded yet.
        Map<String, String> soundPreload = new HashMap<String, String>();
        soundPreload.put("BOOST", "sound/boost01.wav" );
        soundPreload.put("COLLECT", "sound/collect01.wav" );
        soundPreload.put("CRUMBLE", "sound/crumble01.wav" );
        soundPreload.put("EMPTY", "sound/empty01.wav");
        soundPreload.put("EXPLODE", "sound/explosion01.wav");
        soundPreload.put("EXPLODE2", "sound/explosion02.wav");
        soundPreload.put("FAIL", "sound/fail01.wav");
        soundPreload.put("LAND", "sound/land01.wav");
        soundPreload.put("SELECT", "sound/select01.wav");
        soundPreload.put("SHOT", "sound/shot01.wav");
        soundPreload.put("SPIKES", "sound/spikes01.wav");
        soundPreload.put("TELEPORT", "sound/teleport01.wav");
        soundPreload.put("VANISH", "sound/vanish01.wav");

        if (!loaded) {

            // A new map replaces the old one, so a reload never returns disposed sounds.
            sounds = new HashMap<String, Sound>();

            //preload all sounds
            for (Map.Entry<String, String> entry : soundPreload.entrySet()) {
                sounds.put(entry.getKey(), Gdx.audio.newSound(Gdx.files.internal(entry.getValue())));
            }

            loaded = true;

        }

        return true;

    }

    /**
     * This needs a prior load, since the map stays null until then.
     */
    public static void dispose() {

        for(Map.Entry<String, Sound> entry : sounds.entrySet())
            entry.getValue().dispose();

        loaded = false;

    }

}
