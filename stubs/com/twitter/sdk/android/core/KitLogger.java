// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served): sign-in is a service, not rebuilt. KitLogger: the kit's log, writing at and above its level (android.util.Log priorities) to Android's log.
package com.twitter.sdk.android.core;

import android.util.Log;

public class KitLogger {
    public final int level;

    public KitLogger(int level) {
        this.level = level;
    }

    public void log(int priority, String tag, String message) {
        if (priority >= level) {
            Log.println(priority, tag, message);
        }
    }
}
