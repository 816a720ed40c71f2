/*
 * Handles a push-notification broadcast. For actions 0 and 7 it reports an event through
 * PushNotifier, using the payload's string, its group id and an optional PushMessage. Whenever the
 * intent carries a notification id, that entry is then removed from NotificationCache, whatever
 * the action.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.valnelor.push.common.bean.PushMessage;

import java.util.Objects;

import util.strings.StringDecoder;

import app.launch.NotificationCache;
import app.launch.PushNotifier;

public class PushMessageReceiver extends BroadcastReceiver {

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(context);
        StringDecoder.decode("", "");
        Objects.toString(intent);
        StringDecoder.decode("", "");
        if (intent == null) {
            return;
        }
        // -1 marks a missing id, and in that case the cache removal at the end is skipped.
        int notificationId = intent.getIntExtra(StringDecoder.decode("", ""), -1);
        // Defaults to 0, so an intent without this extra takes the reporting branch.
        int action = intent.getIntExtra(StringDecoder.decode("", ""), 0);
        if (action == 0 || action == 7) {
            String str = intent.getStringExtra(StringDecoder.decode("", ""));
            // Group id falls back to 1 when absent.
            int groupId = intent.getIntExtra(StringDecoder.decode("", ""), 1);
            PushMessage message = null;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(StringDecoder.decode("", ""))) {
                    Parcelable obj = bundle.getParcelable(StringDecoder.decode("", ""));
                    // A parcelable of any other type is ignored, and message stays null for
                    // reportEvent.
                    if (obj != null && obj instanceof PushMessage) {
                        message = (PushMessage)obj;
                    }
                }
            }
            PushNotifier.reportEvent(str, 3, groupId, message, 0, "");
        }
        if (notificationId != -1) {
            // The entry is removed by both action and id, not by id alone.
            NotificationCache.getInstance().removeById(action, notificationId);
        }
    }
}
