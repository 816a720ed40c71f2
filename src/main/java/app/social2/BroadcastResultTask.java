/*
 * Sends a broadcast through the application context that carries a success flag and a message,
 * with the action and both extra keys built by KeyCombiner.
 */
package app.social2;

import android.content.Intent;
import android.text.TextUtils;

import app.AppRuntime;
import app.lang.KeyCombiner;

public class BroadcastResultTask implements Runnable {
    public final String message;
    public final boolean success;

    public BroadcastResultTask(TwitterManager manager, String message, boolean success) {
        this.message = message;
        this.success = success;
    }

    @Override
    public void run() {
        String message = this.message;
        // A null or empty message is replaced by a value built the same way before the intent is
        // filled.
        if (TextUtils.isEmpty(this.message)) {
            message = KeyCombiner.combine("", "");
        }
        Intent intent = new Intent();
        intent.setAction(KeyCombiner.combine("", ""));
        intent.putExtra(KeyCombiner.combine("", ""), success);
        intent.putExtra(KeyCombiner.combine("", ""), message);
        AppRuntime.application.getApplicationContext().sendBroadcast(intent);
    }
}
