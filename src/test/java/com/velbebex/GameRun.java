/*
 * Base for Robolectric tests that start the content server and the device, then drive the game by
 * taps, keys and frames of game time. Helpers wait on _G.currentScreen, fetch the Game's current
 * screen, cut off the shadowed network and read private fields by reflection to find what the
 * SoundPool played. waitFor, screen and played read the device field that launch sets, so launch
 * must run first.
 */
package com.velbebex;

import android.content.Context;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.velbebex.device.ContentServer;
import com.velbebex.device.Device;
import com.velbebex.screen.BaseScreen;
import com.velbebex.screen.GamePlay;
import com.velbebex.screen.Screens;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game as AndroidLauncher starts it, on the device and content server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {

    protected Device device;

    protected Device launch() throws Exception {
        ContentServer.start();
        // Stores the device for the other helpers and also returns it so a test can chain on it.
        return device = Device.start();
    }

    protected void launchToMenu() throws Exception {
        launch();
        waitFor(Screens.MAIN_MENU, 20);
    }

    /** From the menu, once faded in, a tap on play; returns the game screen once faded in. */
    protected GamePlay openGame() throws Exception {
        launchToMenu();
        // The menu is given 0.6 s to fade in before the tap at (480, 330), where play is.
        device.seconds(0.6f);
        device.tap(480, 330);
        waitFor(Screens.GAME, 1);
        device.seconds(0.6f);
        return (GamePlay) screen();
    }

    protected void waitFor(final Screens screen, float seconds) {
        assertTrue("screen " + screen, device.until(() -> _G.currentScreen == screen, seconds));
    }

    protected BaseScreen screen() {
        return (BaseScreen) ((Game) device.launcher.getApplicationListener()).getScreen();
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // Wi-Fi is removed rather than disconnected, so neither the mobile nor the Wi-Fi check
        // finds a connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    protected boolean played(String sound) throws Exception {
        SoundPool pool = (SoundPool) field(device.launcher.getAudio(), "soundPool");
        return shadowOf(pool).wasPathPlayed(Gdx.files.local("assets/sound/" + sound).file().getPath());
    }

    protected static Object field(Object object, String name) {
        // Walks up the superclass chain until a class declares the field; only when the top class
        // lacks it too is the last failure rethrown unchecked.
        for (Class<?> c = object.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (ReflectiveOperationException e) {
                if (c.getSuperclass() == null) throw new RuntimeException(e);
            }
        }
    }
}
