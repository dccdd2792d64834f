/*
 * Holds the shared background music and effect sounds as static fields, loads them from local
 * storage under assets/sound/, and plays effects only when sound is enabled in Settings.
 */
package com.velbebex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {

	public static Sound klikSound;
	public static Sound winSound;
	public static Sound pushSound;

    public static Music music;

	public static void load() {
		try {
            // Each menu loads the sounds again; the earlier music stops so only one plays.
            if (music != null) music.dispose();
            music = Gdx.audio.newMusic(Gdx.files.local("assets/sound/fon.ogg"));
            // Looping at half volume, and started only when music is enabled.
            music.setLooping(true);
            music.setVolume(0.5f);
            if (Settings.musicEnabled) music.play();

            klikSound = loadSound("click.ogg");
            winSound = loadSound("win.ogg");
            pushSound = loadSound("put_part.ogg");


        } catch (Exception e) {
            // A failure leaves every field that was not yet reassigned as it was, possibly null.
            System.out.println("Dont Load sounds");
        }
	}

	private static Sound loadSound(String filename) {
		return Gdx.audio.newSound(Gdx.files.local("assets/sound/" + filename));
	}

	public static void playSound(Sound sound) {
		// A null check guards effects that failed to load; play(1) uses full volume.
		if (Settings.soundEnabled && sound != null) sound.play(1);
	}
}
