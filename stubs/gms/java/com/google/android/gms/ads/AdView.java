// Stand-in for Google Play Services' AdView (not served on Maven Central): an empty Android view
// that serves no ads and only keeps the requests it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {

    public String adUnitId;
    public AdSize adSize;
    public final List<AdRequest> requests = new ArrayList<AdRequest>();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // Can be set again here; the real AdView throws on a second set.
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        requests.add(request);
    }
}
