/*
 * Routes audio-related broadcasts to the AudioRouter singleton. The intent's action is compared
 * against three action strings in turn, and only the first match is handled. The first two
 * branches read an integer extra that defaults to 0 and, depending on its value, queue a mode task
 * on the router's executor or call start. Before any task is queued, the router's audioManager is
 * checked, and if it is null the case is only logged.
 */
package app.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.audio.AudioRouter;
import app.audio.ApplyModeTask;
import app.audio.ResetModeTask;
import app.lang.KeyCombiner;

import com.lanvitor.rtc.internal.src.Logging;

public class ActionReceiver
        extends BroadcastReceiver {
    public static final String logTag = KeyCombiner.combine("", "");

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is ignored outright.
        if ((intent == null) || (TextUtils.isEmpty(intent.getAction()))) {
            return;
        }
        String action = intent.getAction();
        int i;
        AudioRouter audioRouter;
        if (KeyCombiner.combine("", "").equals(action)) {
            // A missing extra reads as 0, which takes the reset-then-start path.
            i = intent.getIntExtra(KeyCombiner.combine("", ""), 0);
            Logging.d(logTag, KeyCombiner.combine("", "") + i);
            if (2 == i) {
                audioRouter = AudioRouter.getInstance(context);
                if (audioRouter.audioManager == null) {
                    Logging.d(AudioRouter.tag, KeyCombiner.combine("", ""));
                } else {
                    // A value of 2 queues ApplyModeTask with 1. Any value other than 2 or 0 is
                    // only logged.
                    audioRouter.executor.execute(new ApplyModeTask(audioRouter, 1));
                }
            } else if (i == 0) {
                AudioRouter audioRouter2 = AudioRouter.getInstance(context);
                if (audioRouter2.audioManager == null) {
                    Logging.d(AudioRouter.tag, KeyCombiner.combine("", ""));
                } else {
                    audioRouter2.executor.execute(new ResetModeTask(audioRouter2, 0));
                }
                // This runs even when audioManager is null, so start is still attempted after the
                // reset was only logged.
                AudioRouter.getInstance(context).start();
            }
        } else if (KeyCombiner.combine("", "").equals(action)) {
            i = intent.getIntExtra(KeyCombiner.combine("", ""), 0);
            Logging.d(logTag, KeyCombiner.combine("", "") + i);
            // Here a value of 1 queues ResetModeTask with 1, and 0 only starts the router. Other
            // values are logged and ignored.
            if (i == 1) {
                AudioRouter audioRouter3 = AudioRouter.getInstance(context);
                if (audioRouter3.audioManager == null) {
                    Logging.d(AudioRouter.tag, KeyCombiner.combine("", ""));
                } else {
                    audioRouter3.executor.execute(new ResetModeTask(audioRouter3, 1));
                }
            } else if (i == 0) {
                AudioRouter.getInstance(context).start();
            }
        } else if (KeyCombiner.combine("", "").equals(action)) {
            // This action carries no extra and always restarts the router.
            Logging.d(logTag, KeyCombiner.combine("", ""));
            AudioRouter.getInstance(context).start();
        }
    }
}
