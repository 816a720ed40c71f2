// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. TwitterCore: the kit's core, there once KitInitializer has set it up (else getInstance()
// throws IllegalStateException); it hands out an API client per session.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static volatile TwitterCore instance;

    public final TwitterAuthConfig authConfig;

    private TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public static TwitterCore getInstance() {
        if (instance == null) {
            synchronized (TwitterCore.class) {
                if (instance == null) {
                    KitConfig config = KitInitializer.getConfig();
                    if (config == null) {
                        throw new IllegalStateException("Must initialize Twitter before using getInstance()");
                    }
                    instance = new TwitterCore(config.authConfig);
                }
            }
        }
        return instance;
    }

    public TwitterApiClient getSessionClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
