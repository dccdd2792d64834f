// Stand-in for Google Play Services' AdRequest (not served on Maven Central): carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
