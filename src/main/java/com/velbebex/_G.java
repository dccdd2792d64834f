/*
 * Static holder for screen metrics, pixel format, the shared viewport and assorted global flags
 * and sounds. init() sets a fixed 960x540 design size and derives scale factors and offsets
 * between it and the real window. update() only refreshes the window-size fields.
 */
package com.velbebex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.velbebex.screen.Screens;

public final class _G {

    public static Pixmap.Format format; // default pixel format

    public static Sound _Sounds;
    public static FillViewport viewport;

    /**
     * Centralized asset location
     */
    public static Sound jumpSound;
    public static Sound highJumpSound;
    public static Sound hitSound;
    public static Sound coinSound;
    public static Sound clickSound;
    public static Music music;
    public static Screens currentScreen;

    /**
     * Screen size variables
     */
    public static int timeShiftAd = 90;
    public static float screenWidth;
    public static float screenHeight;
    public static float screenWidth2;
    public static float screenHight2;
    public static float width;
    public static float height;
    public static float worldWidth;
    public static float worldHeight;
    public static float worldWidth2;
    public static float worldHeight2;
    /**
     * Coordinates converter
     */
    public static float shiftX;
    public static float shiftY;
    public static float scaleX;
    public static float scaleY;
    public static float scaleX1;
    public static float scaleY1;
    public static boolean showAd = false;
    public static boolean LoadConten = false;
    public static boolean SetectPart = false;
    public static Game game;

    public static void init() {
        height = 540;
        width = 960;
        boolean gl30 = Gdx.graphics.getGL30() != null;
        // RGBA8888 is used when GL30 is available or on desktop; otherwise the lighter RGBA4444.
        format = gl30 || Gdx.app.getType() == Application.ApplicationType.Desktop ? Pixmap.Format.RGBA8888 : Pixmap.Format.RGBA4444;

        // Screen size
        worldHeight = Gdx.graphics.getHeight();
        worldWidth = Gdx.graphics.getWidth();
        // getHeight() returns an int, so halving truncates: a height of 1081 gives 540.
        worldHeight2 = Gdx.graphics.getHeight() / 2;
        worldWidth2 = Gdx.graphics.getWidth() / 2;

        // FillViewport
        viewport = new FillViewport(width, height);
        // The viewport's screen size is set to the design size, so screenWidth and screenHeight
        // become 960 and 540, not the real window size.
        viewport.setScreenHeight((int) height);
        viewport.setScreenWidth((int) width);
        screenHeight = viewport.getScreenHeight();
        screenWidth = viewport.getScreenWidth();
        screenHight2 = screenHeight / 2;
        screenWidth2 = screenWidth / 2;
        // Scale factors between viewport and real screen size, in both directions
        scaleX = screenWidth / worldWidth;
        scaleY = screenHeight / worldHeight;
        scaleX1 = worldWidth / screenWidth;
        scaleY1 = worldHeight / screenHeight;
        // Example: a 1920x1080 window gives scaleX1 = 2 and scaleY1 = 2, so shiftX = (1920 -
        // 960*2)/2 = 0 and shiftY = 0.
        shiftX = (worldWidth - width * scaleX1) / 2;
        shiftY = (worldHeight - height * scaleY1) / 2;
    }

    public static void update(){
        // Only the window-size fields are refreshed here; the scale factors and shifts keep the
        // values init() computed.
        worldHeight = Gdx.graphics.getHeight();
        worldWidth = Gdx.graphics.getWidth();
        worldHeight2 = Gdx.graphics.getHeight() / 2;
        worldWidth2 = Gdx.graphics.getWidth() / 2;
    }
}
