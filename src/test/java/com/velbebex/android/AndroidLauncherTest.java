/*
 * Checks the Android launcher on the shadowed platform: its window and view layout, its
 * connectivity answers, toasts, banner and interstitial ad calls, and the analytics tracker each
 * screen reports to. Each test launches the game afresh and reads the launcher's ad and tracker
 * objects directly, counting their requests, loads and shows.
 */
package com.velbebex.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.drasanix.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.velbebex.GameRun;
import com.velbebex.Puzzle_game;
import com.velbebex._G;
import com.velbebex.screen.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AndroidLauncherTest extends GameRun {

    @Test
    public void launchBuildsTheLayoutAndRunsTheGame() throws Exception {
        AndroidLauncher launcher = launch().launcher;
        assertTrue(launcher.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The launcher's own layout is the first child of the content view; the game view fills it
        // and the banner is its second child, pinned to the bottom and hidden at start.
        RelativeLayout layout = (RelativeLayout) ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(device.view(), layout.getChildAt(0));
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, layout.getChildAt(0).getLayoutParams().height);
        assertSame(launcher.bannerAd, layout.getChildAt(1));
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) launcher.bannerAd.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertSame(launcher, Puzzle_game.actionResolver);

        assertEquals(Screens.SPLASH, _G.currentScreen);
        long frame = Gdx.graphics.getFrameId();
        // More than ten frames in a quarter second shows the render loop keeps running without
        // waiting for input.
        device.seconds(0.25f);
        assertTrue(Gdx.graphics.getFrameId() > frame + 10);
        // An alpha strictly between 0 and 1 after 0.25 s shows the fade has started but not
        // finished.
        float fade = screen().fon.getColor().a;
        assertTrue("the splash fades in from white: " + fade, fade > 0 && fade < 1);
    }

    @Test
    public void connectivityCountsMobileOrWifiConnectedOrConnecting() throws Exception {
        AndroidLauncher launcher = launch().launcher;
        assertTrue(launcher.isInternetConnected());
        // Mobile counts as connected at launch; once offline cuts both networks, neither check
        // passes.
        offline();
        assertFalse(launcher.isInternetConnected());
        assertFalse(launcher.isWifiConnected());
        ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network still connecting already counts for internet access, but isWifiConnected
        // needs a finished connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(launcher.isInternetConnected());
        assertFalse(launcher.isWifiConnected());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(launcher.isWifiConnected());
    }

    @Test
    public void messageShowsAShortToast() throws Exception {
        AndroidLauncher launcher = launch().launcher;
        launcher.showAndroidMessage("hello");
        // The toast is posted to the main looper, which must run before the latest toast can be
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void bannerShowsWithANewRequestAndHides() throws Exception {
        AndroidLauncher launcher = launch().launcher;
        // Counted from the current size because launch may already have requested a banner; each
        // show must add exactly one request.
        int requests = launcher.bannerAd.requests.size();
        launcher.showBannerAd();
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
        assertEquals(requests + 1, launcher.bannerAd.requests.size());
        launcher.hideBannerAd();
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyALoadedAdAndIsSkippedOffline() throws Exception {
        AndroidLauncher launcher = launch().launcher;
        // With nothing loaded, both show calls skip; showAndLoad still starts a load, so the
        // second call has a loaded ad to show, and an explicit load then lets a plain show
        // succeed.
        launcher.showInterstitialAd();
        assertEquals(0, launcher.interstitialAd.shows);
        launcher.showAndLoadInterstitialAd();
        assertEquals(0, launcher.interstitialAd.shows);
        assertTrue(launcher.interstitialAd.isLoaded());
        launcher.showAndLoadInterstitialAd();
        assertEquals(1, launcher.interstitialAd.shows);
        launcher.loadInterstitialAd();
        launcher.showInterstitialAd();
        assertEquals(2, launcher.interstitialAd.shows);

        int loads = launcher.interstitialAd.loads;
        // Puzzle_game's static helpers go through the resolver: online, loadFullBaner adds one
        // load; once offline, none of the three loads or shows anything.
        Puzzle_game.loadFullBaner(launcher);
        assertEquals(loads + 1, launcher.interstitialAd.loads);
        offline();
        Puzzle_game.loadFullBaner(launcher);
        Puzzle_game.loadAndShowFullBaner(launcher);
        Puzzle_game.showFullBaner(launcher);
        assertEquals(loads + 1, launcher.interstitialAd.loads);
        assertEquals(2, launcher.interstitialAd.shows);
    }

    @Test
    public void everyScreenSendsItsNameThroughOneGlobalTracker() throws Exception {
        launchToMenu();
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(device.launcher);
        assertTrue(analytics.runningActivities.contains(device.launcher));
        Tracker tracker = device.launcher.getTracker(AndroidLauncher.TrackerName.GLOBAL_TRACKER);
        assertEquals(R.xml.global_tracker, tracker.configResId);
        // Each screen reports its enum name followed by a fixed suffix, and the last two hits are
        // the splash and then the menu.
        assertEquals("MAIN_MENU Trains Puzzle", tracker.screenName);
        int hits = tracker.hits.size();
        assertEquals("SPLASH Trains Puzzle", tracker.hits.get(hits - 2).get("&cd"));
        assertEquals("MAIN_MENU Trains Puzzle", tracker.hits.get(hits - 1).get("&cd"));
        // Only the global tracker is built; APP_TRACKER gives null, and asking for the global one
        // again returns the same instance.
        assertNull(device.launcher.getTracker(AndroidLauncher.TrackerName.APP_TRACKER));
        assertSame(tracker, device.launcher.getTracker(AndroidLauncher.TrackerName.GLOBAL_TRACKER));
        device.launcher.onStop();
        assertFalse(analytics.runningActivities.contains(device.launcher));
    }
}
