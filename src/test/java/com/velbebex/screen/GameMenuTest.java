/*
 * Exercises the main menu's sound and music switches, the saved settings, and how sound and music
 * are held back while off, by tapping fixed screen points and reading the settings preferences,
 * the shared music and the played sound paths.
 */
package com.velbebex.screen;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.velbebex.GameRun;
import com.velbebex.Settings;
import com.velbebex.Sounds;
import com.velbebex._G;

import org.junit.Test;

import static org.junit.Assert.*;

public class GameMenuTest extends GameRun {

    @Test
    public void switchesFlipAndSaveTheSettingsAndPlayOpensTheGame() throws Exception {
        launchToMenu();
        device.seconds(0.6f);
        Preferences saved = Gdx.app.getPreferences("settings");
        assertEquals(View.VISIBLE, ((View) field(device.launcher, "bannerAd")).getVisibility());
        assertTrue(saved.getBoolean("contentLoad"));
        assertTrue(Sounds.music.isPlaying());
        assertTrue(Sounds.music.isLooping());
        assertEquals(0.5f, Sounds.music.getVolume(), 0);
        Object sound = field(screen(), "btnSound"), music = field(screen(), "btnMusic");

        // (60, 495) is the sound switch and (140, 495) the music switch; each tap flips its
        // setting, saves it and swaps the button's region.
        device.tap(60, 495);
        assertFalse(Settings.soundEnabled);
        assertFalse(saved.getBoolean("soundEnabled"));
        assertSame(field(sound, "off"), field(sound, "region"));
        assertTrue("the click plays while sound was on", played("click.ogg"));

        device.tap(140, 495);
        assertFalse(Settings.musicEnabled);
        assertFalse(saved.getBoolean("musicEnabled"));
        assertSame(field(music, "off"), field(music, "region"));
        // Turning music off stops the shared track and turning it back on restarts it.
        assertFalse(Sounds.music.isPlaying());
        device.tap(140, 495);
        assertTrue(Settings.musicEnabled);
        assertTrue(saved.getBoolean("musicEnabled"));
        assertSame(field(music, "on"), field(music, "region"));
        assertTrue(Sounds.music.isPlaying());
        device.tap(60, 495);
        assertTrue(Settings.soundEnabled);
        assertSame(field(sound, "on"), field(sound, "region"));

        device.tap(480, 330);
        assertEquals(Screens.GAME, _G.currentScreen);
    }

    @Test
    public void settingsAreOnUntilTheFirstSaveThenReadBack() throws Exception {
        launch();
        Preferences prefs = Gdx.app.getPreferences("settings");
        // load keeps the defaults, sound and music on and contentLoad off, while Settings.save has
        // not run, even with false values already flushed to the preferences.
        prefs.putBoolean("soundEnabled", false).putBoolean("musicEnabled", false).flush();
        Settings.load();
        assertTrue(Settings.soundEnabled);
        assertTrue(Settings.musicEnabled);
        assertFalse(Settings.contentLoad);

        // After save, values changed in memory are overwritten by load, so the saved false sound
        // and true contentLoad come back.
        Settings.soundEnabled = false;
        Settings.contentLoad = true;
        Settings.save();
        Settings.soundEnabled = true;
        Settings.contentLoad = false;
        Settings.load();
        assertFalse(Settings.soundEnabled);
        assertTrue(Settings.musicEnabled);
        assertTrue(Settings.contentLoad);
    }

    @Test
    public void noSoundPlaysWhileSoundIsOffAndMusicWaitsForMusicOn() throws Exception {
        launch();
        // Both are saved off right after launch, before the splash reaches the menu, so the menu
        // must honour them on entry.
        Settings.soundEnabled = false;
        Settings.musicEnabled = false;
        Settings.save();
        waitFor(Screens.MAIN_MENU, 20);
        assertFalse(Sounds.music.isPlaying());
        device.seconds(0.6f);
        device.tap(480, 330);
        assertEquals(Screens.GAME, _G.currentScreen);
        assertFalse(played("click.ogg"));
        // Direct playSound calls are held back too, not only the button's click.
        Sounds.playSound(Sounds.winSound);
        Sounds.playSound(Sounds.pushSound);
        assertFalse(played("win.ogg") || played("put_part.ogg"));
    }
}
