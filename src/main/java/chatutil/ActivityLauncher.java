package chatutil;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Hands an action intent of the support chat (e.g. "show the completed view" after a ticket is sent)
 * to the app's own receivers, as a local broadcast.
 */
public final class ActivityLauncher {

    public static void launch(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
