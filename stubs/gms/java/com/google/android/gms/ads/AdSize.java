// Stand-in for Google Play Services' AdSize (not served on Maven Central).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the real SMART_BANNER.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
