// Stand-in for Google Play Services' analytics Logger (not served on Maven Central).
package com.google.android.gms.analytics;

public class Logger {

    public int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
