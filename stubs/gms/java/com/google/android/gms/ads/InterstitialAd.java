// Stand-in for Google Play Services' InterstitialAd (not served on Maven Central): serves no ads;
// a load marks it loaded and show() shows it once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public String adUnitId;
    public int loads;
    public int shows;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loads++;
        // Loaded at once and with no listener call; the real ad loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shows++;
        }
    }
}
