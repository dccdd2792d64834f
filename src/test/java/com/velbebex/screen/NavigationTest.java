/*
 * Checks the home button and the Android back key: from the game both lead to the menu, and on the
 * menu or the splash back finishes the activity.
 */
package com.velbebex.screen;

import android.view.KeyEvent;

import com.badlogic.gdx.audio.Music;
import com.velbebex.GameRun;
import com.velbebex.Sounds;
import com.velbebex._G;

import org.junit.Test;

import static org.junit.Assert.*;

public class NavigationTest extends GameRun {

    @Test
    public void homeAndBackOnTheGameOpenTheMenuAndBackOnTheMenuCloses() throws Exception {
        openGame();
        Music music = Sounds.music;
        device.tap(60, 500);
        waitFor(Screens.MAIN_MENU, 1);
        // If the menu brought a different music object, the game's one must have stopped.
        assertFalse("one music plays at a time", music != Sounds.music && music.isPlaying());
        // The menu enters with fon fully opaque, fades it to 0 over 0.6 s and keeps it at the back
        // of the stage.
        assertEquals(1, screen().fon.getColor().a, 0);
        device.seconds(0.6f);
        assertEquals(0, screen().fon.getColor().a, 0);
        assertEquals(0, screen().fon.getZIndex());

        device.tap(480, 330);
        waitFor(Screens.GAME, 1);
        device.key(KeyEvent.KEYCODE_BACK);
        assertEquals(Screens.MAIN_MENU, _G.currentScreen);
        assertFalse(device.launcher.isFinishing());
        device.key(KeyEvent.KEYCODE_BACK);
        // Finishing shows only after one more frame runs.
        device.frame();
        assertTrue(device.launcher.isFinishing());
    }

    @Test
    public void backOnTheSplashCloses() throws Exception {
        offline();
        launch();
        device.key(KeyEvent.KEYCODE_BACK);
        device.frame();
        assertEquals(Screens.SPLASH, _G.currentScreen);
        assertTrue(device.launcher.isFinishing());
    }
}
