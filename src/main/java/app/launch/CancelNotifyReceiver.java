/*
 * Clears all notifications this app has posted when the broadcast's action matches one of five
 * accepted actions, then writes a line to the file log under tag.
 */
package app.launch;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Objects;

import app.AppRuntime;
import app.util6.StringCodec;
import app.logging.FileLogger;

public class CancelNotifyReceiver extends BroadcastReceiver {
    public static final String tag = StringCodec.decode("", "");

    @Override
    public void onReceive(Context context, Intent intent) {
        StringCodec.decode("", "");
        Objects.toString(context);
        StringCodec.decode("", "");
        Objects.toString(intent);
        StringCodec.decode("", "");
        // A null intent has no action to match, so nothing is cleared.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(StringCodec.decode("", ""), action) ||
                TextUtils.equals(StringCodec.decode("", ""), action) ||
                TextUtils.equals(StringCodec.decode("", ""), action) ||
                TextUtils.equals(StringCodec.decode("", ""), action) ||
                TextUtils.equals(StringCodec.decode("", ""), action)
                ) {
            // The result is cast to NotificationManager, so the decoded service name must resolve
            // to that service; a null lookup skips the clearing step.
            NotificationManager manager = (NotificationManager) AppRuntime.application.getSystemService(StringCodec.decode("", ""));
            if (null != manager) {
                try {
                    // cancelAll removes every notification of this app, not one by id; exceptions
                    // are caught and printed so a failure here does not leave onReceive.
                    manager.cancelAll();
                    FileLogger.logMessage(tag, StringCodec.decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
