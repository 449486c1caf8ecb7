package com.evdetor.rocketpackinsanity;

import com.badlogic.gdx.audio.Sound;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;

/**
 * Static front end for playing sounds. The mute state is persisted through PreferenceHandler.
 */
public class AudioPlayer {

    private static boolean mute;

    public static void init() {
        // Until init() runs, mute is false.
        mute = PreferenceHandler.getMute();
    }

    /*
    * Sets mute to value and writes value to prefs.
    */
    public static void setMute(boolean value) {
        mute = value;
        PreferenceHandler.setMute(mute);
    }

    /*
    * See overloaded for info.
    */
    public static void play(String soundName) {
        // Volume 1 is full volume.
        play(soundName, 1);
    }

    /*
    * Plays the given sound on top of other sounds.
    * @param soundName The name of the sound to play, will do nothing if sound does not exist.
    * @param volume The volume of the sound to play.
    */
    public static void play(String soundName, float volume) {
        // Unknown names are silently ignored. AudioAssetLoader.load() must have run first, because
        // sounds is null before that.
        if (!mute && AudioAssetLoader.sounds.containsKey(soundName)) {
            AudioAssetLoader.sounds.get(soundName).play(volume);
        }
    }

    /*
    * See overloaded for info.
    */
    public static void playSolo(String soundName) {
        playSolo(soundName, 1);
    }

    /*
    * Plays the given sound, cutting off any other instances of this sound.
    * @param soundName The name of the sound to play, will do nothing if sound does not exist.
    * @param volume The volume of the sound to play.
    */
    public static void playSolo(String soundName, float volume) {
        if (!mute && AudioAssetLoader.sounds.containsKey(soundName)) {
            Sound sound = AudioAssetLoader.sounds.get(soundName);
            // stop() halts every playing instance of this sound, so rapid repeats restart it
            // instead of stacking.
            sound.stop();
            sound.play(volume);
        }
    }

}
