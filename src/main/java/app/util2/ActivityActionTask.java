/*
 * Runnable that opens a screen from the activity held by the JsBridge, chosen by action. Action 0
 * opens the legion details page for the message. Any other value opens the home page with the
 * message, unless the message is empty.
 */
package app.util2;

import android.app.Activity;
import android.text.TextUtils;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.topic.ui.LegionDetailsActivity;
import data.ChargeLauncherListener;
import live.room.HomeActivity;

import java.util.Objects;

public final class ActivityActionTask implements Runnable {
    public final JsBridge holder;
    public final String message;
    public final int action;

    @Override
    public final void run() {
        if (this.action == 0) {
            JsBridge holder = this.holder;
            String msg = this.message;

            AppRuntime.Tracker tracker = AppRuntime.tracker;
            Activity activity = holder.activity;
            // Requires AppRuntime.tracker to be a non-null NotifyBridge. A null throws
            // NullPointerException, and any other type throws ClassCastException, before the
            // screen opens.
            Objects.requireNonNull((NotifyBridge) tracker);
            LegionDetailsActivity.startWithTab(activity, msg, 5);
        } else {
            JsBridge holder = this.holder;
            String msg = this.message;

            // On this branch a null or empty message is dropped silently, while action 0 passes
            // its message on unchecked.
            if (TextUtils.isEmpty(msg))
                return;

            AppRuntime.Tracker tracker = AppRuntime.tracker;
            Activity activity = holder.activity;
            Objects.requireNonNull((ChargeLauncherListener) tracker);
            HomeActivity.startWithTab(activity, 7, msg, 3);
        }
    }

    public ActivityActionTask(JsBridge holder, String msg, int action) {
        this.action = action;
        this.holder = holder;
        this.message = msg;
    }
}
