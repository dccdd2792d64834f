/*
 * Keeps sound, music and content-load flags in static fields and persists them in libGDX
 * Preferences named "settings". load() copies the stored values into the fields, and save() writes
 * them back and flushes.
 */
package com.velbebex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	/**
	 * This runs when the class first initializes, so Settings must not be touched before Gdx.app
	 * exists.
	 */
	static Preferences prefs = Gdx.app.getPreferences("settings");

	public static boolean notfirst;

	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean contentLoad = false;

	public static void load() {
		// Until save() has stored "notfirst", sound and music both default to on.
		soundEnabled = !prefs.getBoolean("notfirst") ? true : prefs.getBoolean("soundEnabled");
		musicEnabled = !prefs.getBoolean("notfirst") ? true : prefs.getBoolean("musicEnabled");
		contentLoad = prefs.getBoolean("contentLoad");

	}

	public static void save() {
		prefs.putBoolean("notfirst", true);
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("musicEnabled", musicEnabled);
		prefs.putBoolean("contentLoad", contentLoad);
		prefs.flush();
	}
}
