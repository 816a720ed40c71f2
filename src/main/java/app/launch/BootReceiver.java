/*
 * Turns a matching broadcast into background work. When the intent's action equals ACTION_ALARM,
 * it enqueues a new intent with the action NotifyJobService.ACTION_REPEAT_REMIND to
 * NotifyJobService, which handles the reminder.
 */
package app.launch;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import java.util.Objects;

import app.AppRuntime;
import app.util6.StringCodec;

public class BootReceiver extends BroadcastReceiver {
    public static final String ACTION_ALARM = StringCodec.decode("", "");

    @Override
    public void onReceive(Context context, Intent intent) {
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        Objects.toString(context);
        StringCodec.decode("", "");
        Objects.toString(intent);
        StringCodec.decode("", "");
        if (intent != null) {
            String action = intent.getAction();
            // TextUtils.equals is null-safe, so an intent without an action is compared without
            // throwing.
            if (TextUtils.equals(ACTION_ALARM, action)) {
                String jobName = NotifyJobService.ACTION_REPEAT_REMIND;
                Application application = AppRuntime.application;
                Intent workIntent = new Intent();
                workIntent.setAction(jobName);
                // JobIntentService needs the same job id on every enqueue for one service class,
                // so any other caller that enqueues NotifyJobService must also use 10112.
                JobIntentService.enqueueWork(application, NotifyJobService.class, 10112, workIntent);
            }
        }
    }

}
