/*
 * Starts the feedback activity from any context, logging the source it was opened from.
 */
package feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import gift.player.AppLog;
import live.room.FeedbackActivity;

/**
 * Opens the feedback page from the given place (the home screen's floating button, ...).
 */
public class FeedbackHelper {

    public static void open(Context context, String source) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        AppLog.i(FeedbackActivity.class.getSimpleName(), source);
        Intent intent = new Intent(context, FeedbackActivity.class);
        // A non-activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
