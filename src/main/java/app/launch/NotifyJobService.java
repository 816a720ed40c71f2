/*
 * Handles the repeat-remind work that BootReceiver enqueues. Unless the reminder manager reports
 * reminders as suppressed, a logged-in user only gets cancelReminder. For a logged-out user, it
 * calls cancelReminder once three repeats are reached, and in every case builds a notification
 * from the reminder payload on channel 6 that opens through a click intent.
 */
package app.launch;

import app.settings3.PrefsStore;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import app.AppRuntime;
import app.util6.StringCodec;
import app.net3.UserManager;

import com.highlive.live.R;

import java.util.Objects;

public class NotifyJobService extends JobIntentService {
    public static final String ACTION_REPEAT_REMIND = StringCodec.decode("", "");

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        StringCodec.decode("", "");
        StringCodec.decode("", "");
        Objects.toString(intent);
        StringCodec.decode("", "");
        if (intent != null) {
            String action = intent.getAction();
            // Work with any other action is ignored.
            if (TextUtils.equals(ACTION_REPEAT_REMIND, action)) {
                PushReminderManager manager = PushReminderManager.getInstance();
                Objects.requireNonNull(manager);
                StringCodec.decode("", "");
                StringCodec.decode("", "");
                manager.isReminderSuppressed();
                if (!manager.isReminderSuppressed()) {
                    // A logged-in user gets no notification from this run.
                    if (UserManager.INSTANCE.isLoggedIn()) {
                        manager.cancelReminder();
                    } else {
                        // With a count of three or more, cancelReminder runs, but the notification
                        // for this run is still built. For example, at a count of 3 both
                        // cancelReminder and buildReminderNotice are called.
                        if (PrefsStore.getInstance(AppRuntime.application).getRepeatCount() >= 3) {
                            manager.cancelReminder();
                        }
                        PushNotifier.PushPayload reminder = manager.buildReminderNotice();
                        // buildReminderNotice may return null, and then no notification is built.
                        if (reminder != null) {
                            Application application = AppRuntime.application;
                            int notifyId = reminder.notifyId;
                            Intent contentIntent = new Intent();
                            // The click intent carries the payload's notifyId and type 6, and the
                            // same notifyId is also passed to createClickPendingIntent.
                            contentIntent.putExtra(PushNotifier.EXTRA_ID, notifyId);
                            contentIntent.putExtra(PushNotifier.EXTRA_TYPE, 6);
                            String channelId = NotifyConfig.getChannelId(6);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(application, channelId);
                            builder.setContentIntent(PushNotifier.createClickPendingIntent(application, contentIntent, notifyId));
                            // 1 is NotificationCompat.DEFAULT_SOUND, so only the default sound is
                            // applied.
                            builder.setDefaults(1);
                            builder.setSmallIcon(R.drawable.ddyyff);
                            builder.setAutoCancel(true);
                            builder.setWhen(System.currentTimeMillis());
                            // The builder arrives here with its click intent, icon, auto-cancel
                            // and time already set, and applyNotificationViews does the rest of
                            // the view setup for type 6.
                            PushNotifier.applyNotificationViews(application, builder, reminder, 6);
                        }
                    }
                }
            }
        }
    }
}
