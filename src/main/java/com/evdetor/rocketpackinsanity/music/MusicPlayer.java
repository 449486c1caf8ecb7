/*
 * Plays one looping music track at a time, loaded from an internal file, and only while the music
 * preference is on. play loads the track on first use and switches tracks by stopping and
 * disposing the current one before loading the new path. stop halts playback but keeps the track
 * loaded for a later restart, while dispose frees it.
 */
package com.evdetor.rocketpackinsanity.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Disposable;
import com.evdetor.rocketpackinsanity.persistence.PreferenceHandler;

public class MusicPlayer implements Disposable {

	public static final String PATH_LOSS = "music/loss.mp3";
	public static final String PATH_INGAME = "music/ingame.mp3";

	private Music music;
	private String musicPath = "none";

	public void load(String musicPath) {
		dispose();
		this.musicPath = musicPath;
		this.music = Gdx.audio.newMusic(Gdx.files.internal(musicPath));
	}

	public void play(String musicPath) {
		if (this.musicPath != musicPath) {
			stop();
			dispose();
		}
		if (PreferenceHandler.getMusic()) {
			if (music == null) {
				load(musicPath);
			}
			if (this.musicPath != musicPath || !music.isPlaying()) {
				this.musicPath = musicPath;
				music.setLooping(true);
				music.play();
			}
		}
	}

	public void stop() {
		this.musicPath = "none";
		if (music != null) {
			music.stop();
		}
	}

	@Override
	public void dispose() {
		if (music != null) {
			music.dispose();
			music = null;
		}
	}

}
