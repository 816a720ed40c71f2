// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. KitConfig: what the kit is set up with: the app's context, the log, the app's consumer key
// and secret, the executor for requests and the debug switch. The app passes null for the executor and for the last
// argument, whose meaning its call does not show (GUESS: unused here).
package com.twitter.sdk.android.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class KitConfig {
    public final Context context;
    public final KitLogger logger;
    public final TwitterAuthConfig authConfig;
    public final ExecutorService executorService;
    public final Boolean debug;
    public final Object extra;

    public KitConfig(Context context, KitLogger logger, TwitterAuthConfig authConfig, ExecutorService executorService,
                     Boolean debug, Object extra) {
        this.context = context.getApplicationContext();
        this.logger = logger;
        this.authConfig = authConfig;
        this.executorService = executorService;
        this.debug = debug;
        this.extra = extra;
    }
}
