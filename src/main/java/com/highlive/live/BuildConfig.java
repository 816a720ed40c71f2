package com.highlive.live;

/**
 * The build's constants. The Android build writes this class for each variant; this Maven build has no variants,
 * so it ships as a source of the release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
