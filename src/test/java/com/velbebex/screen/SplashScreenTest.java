/*
 * Covers the splash screen's content download from the local content server: a first launch online
 * fetches game.xml and every file it lists; a failed or refused download, or no connection, leaves
 * only the exit button; content already present opens the menu offline after a wait, and online a
 * version check downloads everything again when the local game.xml is older. CONTENT is the
 * server's directory, from the content.dir system property.
 */
package com.velbebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velbebex.GameRun;
import com.velbebex._G;
import com.velbebex.device.ContentServer;
import com.velbebex.device.Device;
import com.velbebex.ui.SimpleProgressbar;
import com.velbebex.util.NetLoader;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class SplashScreenTest extends GameRun {

    static final File CONTENT = new File(System.getProperty("content.dir"));

    /** Every file game.xml lists, by where it lands under local assets/. */
    static final String[] FILES = {"angel1.png", "sound/fon.ogg", "sound/click.ogg", "sound/win.ogg", "sound/put_part.ogg",
            "data/puzzle1/sprite.xml", "data/puzzle1/picture.png", "data/puzzle1/image_fon.png", "data/puzzle1/mask1.png",
            "data/puzzle1/mask2.png", "data/puzzle1/mask3.png", "data/puzzle2/sprite.xml", "data/puzzle2/picture.png",
            "data/puzzle2/image_fon.png", "data/puzzle2/mask1.png", "data/puzzle2/mask2.png", "data/puzzle2/mask3.png",
            "data/puzzle2/mask4.png", "data/puzzle3/sprite.xml", "data/puzzle3/picture.png", "data/puzzle3/image_fon.png",
            "data/puzzle3/mask1.png", "data/puzzle3/mask2.png", "data/puzzle3/mask3.png"};

    @Test
    public void firstLaunchOnlineDownloadsEveryListedFileThenOpensTheMenu() throws Exception {
        launch();
        NetLoader loader = (NetLoader) field(screen(), "netLoader");
        SimpleProgressbar progressbar = (SimpleProgressbar) field(screen(), "progressbar");
        boolean between = false;
        // Steps one frame at a time so the bar is compared with the loader on every frame of the
        // download; the break skips the checks once the menu takes over.
        while (_G.currentScreen == Screens.SPLASH) {
            device.frame();
            if (_G.currentScreen != Screens.SPLASH) break;
            if (loader.getAllFile() > 0) {
                assertEquals(FILES.length, loader.getAllFile());
                // The bar shows whole percent, truncated: 7 of 24 files is 0.2917, so 29.
                float done = (float) loader.getLoadFileComplite() / loader.getAllFile();
                assertEquals((int) (done * 100), progressbar.getPersent());
                // Recorded so the test fails if the bar jumped straight from empty to full.
                between |= done > 0 && done < 1;
            }
        }
        assertTrue("the bar showed a download under way", between);
        assertEquals(Screens.MAIN_MENU, _G.currentScreen);
        assertEquals(FILES.length, loader.getLoadFileComplite());
        // Each downloaded file, and game.xml itself, must match the served bytes exactly.
        for (String file : FILES) {
            byte[] served = Files.readAllBytes(new File(CONTENT, file).toPath());
            assertArrayEquals(file, served, Gdx.files.local("assets/" + file).readBytes());
        }
        assertArrayEquals(Files.readAllBytes(new File(CONTENT, "game.xml").toPath()), Gdx.files.local("assets/game.xml").readBytes());
    }

    /** The content server stops answering until the next ContentServer.start(). */
    static void serverDown() throws Exception {
        // The server is started first so there is one to stop; clearing the static field lets the
        // next start create a fresh server.
        ContentServer.start();
        Field server = ContentServer.class.getDeclaredField("server");
        server.setAccessible(true);
        ((HttpServer) server.get(null)).stop(0);
        server.set(null, null);
    }

    @Test
    public void aFirstLaunchWhoseDownloadFailsOrIsRefusedOffersTheExitButton() throws Exception {
        serverDown();
        try {
            // Device.start alone, since launch would start the server again.
            device = Device.start();
            device.frame();
            Actor exit = (Actor) field(screen(), "btn_exit");
            assertTrue("the server down", device.until(() -> exit.getColor().a == 1, 3));
            assertEquals("sorry not connecting to Intertnet", ShadowToast.getTextOfLatestToast());
            assertFalse(Gdx.files.local("assets/game.xml").exists());
        } finally {
            ContentServer.start();
        }
        // Moving the first listed file aside makes the server lack it while game.xml still lists
        // it; the finally block puts it back.
        File listed = new File(CONTENT, FILES[0]), aside = new File(CONTENT, FILES[0] + ".aside");
        Files.move(listed.toPath(), aside.toPath());
        try {
            launch();
            device.frame();
            NetLoader loader = (NetLoader) field(screen(), "netLoader");
            Actor exit = (Actor) field(screen(), "btn_exit");
            assertTrue("a listed file the server lacks", device.until(() -> exit.getColor().a == 1, 10));
            // Every other file still downloads, one short of the full list, yet the game stays on
            // the splash and the missing file is never created.
            assertTrue(device.until(() -> loader.getLoadFileComplite() == FILES.length - 1, 10));
            device.seconds(0.5f);
            assertEquals(Screens.SPLASH, _G.currentScreen);
            assertFalse(Gdx.files.local("assets/" + FILES[0]).exists());
        } finally {
            Files.move(aside.toPath(), listed.toPath());
        }
    }

    @Test
    public void firstLaunchOfflineOffersOnlyTheExitButton() throws Exception {
        offline();
        // Timed with System.nanoTime, so the 2 s wait for the exit button is checked in real time;
        // the message toasts at once.
        long start = System.nanoTime();
        launch();
        device.frame();
        assertEquals("sorry not connecting to Intertnet", ShadowToast.getTextOfLatestToast());
        Actor exit = (Actor) field(screen(), "btn_exit");
        assertTrue(device.until(() -> exit.getColor().a > 0, 4));
        assertTrue("the exit button waits 2 s", System.nanoTime() - start >= 2e9);
        assertTrue(device.until(() -> exit.getColor().a == 1, 1.5f));
        assertEquals(Screens.SPLASH, _G.currentScreen);
        assertFalse(Gdx.files.local("assets/game.xml").exists());
        // (40, 40) is where the exit button sits; its tap finishes the activity after a frame.
        device.tap(40, 40);
        device.frame();
        assertTrue(device.launcher.isFinishing());
    }

    @Test
    public void contentPresentOfflineOpensTheMenuAfterASecondAndAHalf() throws Exception {
        launchToMenu();
        // The first run downloads the content; the second launch, offline, must reach the menu
        // after at least 1.5 s without any request to the server.
        int served = ContentServer.requests.size();
        offline();
        long start = System.nanoTime();
        launch();
        waitFor(Screens.MAIN_MENU, 3);
        assertTrue("the menu waits 1.5 s", System.nanoTime() - start >= 1.5e9);
        assertEquals(served, ContentServer.requests.size());
    }

    @Test
    public void contentPresentOnlineChecksTheVersion() throws Exception {
        launchToMenu();
        int served = ContentServer.requests.size();
        launch();
        SimpleProgressbar progressbar = (SimpleProgressbar) field(screen(), "progressbar");
        // The bar passes 50% while still on the splash and reaches 100 at the menu; the only
        // request is for game.xml.
        assertTrue(device.until(() -> progressbar.getPersent() > 50, 5));
        assertEquals(Screens.SPLASH, _G.currentScreen);
        waitFor(Screens.MAIN_MENU, 5);
        assertEquals(100, progressbar.getPersent());
        assertEquals("game.xml", ContentServer.requests.get(served));
        assertEquals(served + 1, ContentServer.requests.size());

        // A newer version on the server replaces game.xml and downloads everything again.
        FileHandle gameXml = Gdx.files.local("assets/game.xml");
        // Lowering the local version attribute from 1 to 0 makes the server's copy newer; deleting
        // a file shows it is downloaded again.
        gameXml.writeString(gameXml.readString().replace("v=\"1\"", "v=\"0\""), false);
        Gdx.files.local("assets/angel1.png").delete();
        launch();
        waitFor(Screens.MAIN_MENU, 20);
        // One game.xml request per launch plus one per listed file; the fresh game.xml replaces
        // the local one and no game1.xml is left behind.
        assertEquals(served + 2 + FILES.length, ContentServer.requests.size());
        assertTrue(gameXml.readString().contains("v=\"1\""));
        assertFalse(Gdx.files.local("assets/game1.xml").exists());
        assertTrue(Gdx.files.local("assets/angel1.png").exists());

        // With the server down the version check gives way, as offline, to the content here.
        serverDown();
        try {
            device = Device.start();
            waitFor(Screens.MAIN_MENU, 5);
        } finally {
            ContentServer.start();
        }
    }
}
