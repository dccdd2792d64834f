/*
 * Android activity that hosts the libGDX game and serves as its ActionResolver. onCreate builds a
 * full-screen window, creates the game view with this activity as resolver, creates the ad views,
 * and stacks a bottom banner over the game in a RelativeLayout. The ad and toast methods post
 * their view work to the UI thread with runOnUiThread. Analytics trackers are created on demand
 * and cached per TrackerName, and the activity start and stop events are reported to Google
 * Analytics.
 */
package com.velbebex.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.velbebex.ActionResolver;
import com.velbebex.Puzzle_game;
import com.drasanix.R;

import java.util.HashMap;

public class AndroidLauncher extends AndroidApplication implements ActionResolver {

    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";


    AdView bannerAd;
    InterstitialAd interstitialAd;


    /**
     * One entry per TrackerName once requested; an entry's value may be null.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Identifies the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }


    /**
     * Synchronized so concurrent first requests do not both build and store a tracker for the same
     * name.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setDryRun(false);
            analytics.getLogger().setLogLevel(1);
            Tracker t = null;
            // Only the global tracker has a configuration
            if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            }
            // A null tracker is still stored, so later calls for APP_TRACKER or ECOMMERCE_TRACKER
            // return null without building again.
            if (t != null) t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);
        }

        return mTrackers.get(trackerId);
    }

    private Tracker globalTracker;

    @Override
    public void setTrackerScreenName(String className){
        globalTracker = getTracker(TrackerName.GLOBAL_TRACKER);
        // The screen name is set before the app-view hit is built and sent, so the hit carries
        // that name.
        globalTracker.setScreenName(className);
        globalTracker.send(new HitBuilders.AppViewBuilder().build());
    }



    @Override
    public void onStart() {
        System.out.println("ANDROID START");
        super.onStart();
        // Activity start and stop are reported after the superclass has handled them.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        System.out.println("ANDROID STOP");
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("ANALISTICS on create");
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // A window feature has to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Passing this makes the activity the game's resolver, so the game's ad and network calls
        // reach the methods below.
        View gameView = initializeForView(new Puzzle_game(this), config);

        // bannerAd must exist before it is added to the layout below.
        setupAds();
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner is added after the game view and pinned to the bottom, so it overlays the
        // game's lower edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layout.addView(bannerAd, params);
        setContentView(layout);
    }

    public void setupAds() {
        bannerAd = new AdView(this);
        // The banner starts hidden until showBannerAd is called.
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
    }

    @Override
    public void showBannerAd() {
        // Every call makes the banner visible and issues a fresh ad request.
        runOnUiThread(new Runnable() {
            public void run() {
                bannerAd.setVisibility(View.VISIBLE);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest ad = builder.build();
                bannerAd.loadAd(ad);
            }
        });
    }

    @Override
    public void hideBannerAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                bannerAd.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Needs wifi to be fully connected, unlike isInternetConnected, which also accepts a link
        // that is still connecting.
        return ni != null && ni.isConnected();
    }

    @Override
    public boolean isInternetConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device counts as offline.
        if (cm != null) {
            NetworkInfo is3g = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean connected3g = is3g != null && is3g.isConnectedOrConnecting();
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean connectedWifi = wifi != null && wifi.isConnectedOrConnecting();
            return connected3g || connectedWifi;
        }
        return false;
    }

    @Override
    public void loadInterstitialAd() {
        // Only a failure in posting the task is caught here; the load itself runs later on the UI
        // thread.
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    AdRequest interstitialRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(interstitialRequest);
                }


            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void showInterstitialAd() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // If no interstitial is loaded yet, nothing is shown and no load is started.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        System.out.println("interstitial Show");
                    }
                }

            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void showAndLoadInterstitialAd() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Each call does one thing: it shows a loaded ad, or otherwise requests one,
                    // so a later call is needed to show what this call loaded.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        System.out.println("interstitial Show");
                    } else {
                        AdRequest interstitialRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(interstitialRequest);
                    }
                }

            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void showAndroidMessage(final String s) {
        runOnUiThread(new Runnable(){
            public void run(){
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
