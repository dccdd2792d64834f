// Stand-in for Google Play Services' Tracker (not served on Maven Central): sends nothing; it keeps
// its screen name and every hit it is sent, each with the screen name it was sent for.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public final int configResId;
    public boolean advertisingIdCollection;
    public String screenName;
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        // Overwrites any &cd in params; the real Tracker lets params win.
        hit.put("&cd", screenName);
        hits.add(hit);
    }
}
