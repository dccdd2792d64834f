// Stand-in for Google Play Services' GoogleAnalytics (not served on Maven Central): sends nothing;
// it keeps the trackers it builds and the activities reported as running.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public boolean dryRun;
    public final Logger logger = new Logger();
    public final List<Tracker> trackers = new ArrayList<Tracker>();
    public final List<Activity> runningActivities = new ArrayList<Activity>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * The config resource is never read here, unlike the real tracker.
     */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(configResId);
        trackers.add(tracker);
        return tracker;
    }

    public void reportActivityStart(Activity activity) {
        runningActivities.add(activity);
    }

    public void reportActivityStop(Activity activity) {
        runningActivities.remove(activity);
    }
}
