// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. KitInitializer: sets the kit up once with its KitConfig; TwitterCore is there only after it.
package com.twitter.sdk.android.core;

public final class KitInitializer {
    private static volatile KitConfig config;

    private KitInitializer() {
    }

    public static synchronized void initialize(KitConfig kitConfig) {
        if (config == null) {
            config = kitConfig;
        }
    }

    /** The config the kit was set up with, or null before initialize(). */
    public static KitConfig getConfig() {
        return config;
    }
}
