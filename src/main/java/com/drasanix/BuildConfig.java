package com.drasanix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
