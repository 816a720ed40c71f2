/*
 * Posts a notification built from a custom layout and records stats about it, and schedules a
 * one-shot daily alarm that broadcasts to CheckInAlarmReceiver. showNotification wraps a tap
 * intent inside a broadcast to RedirectReceiver and posts the notification under id DEFAULT_ID +
 * 200. It then fills and prepares two StatsReporter instances and submits a profile request, and
 * it does none of this when the context or views are null. scheduleDaily works out the next
 * wall-clock time for the given hour and minute in the default time zone and hands it to
 * AlarmManager. Both static methods share only DEFAULT_ID and the application context from
 * AppRuntime.
 */
package app.util2;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.AppRuntime;
import analytics.StatsReporter;
import app.checkin.receiver.CheckInAlarmReceiver;
import app.format.TextHelper;
import app.launch.NotifyConfig;
import app.launch.NotifyDefaults;
import app.net.requests2.ProfileRequests;
import app.net3.UserManager;
import app.push.RedirectReceiver;
import app.report4.AppUtils;
import app.reporting.ReportManager;
import util.strings.StringDecoder;
import app.util8.FileUtils;

import com.highlive.live.R;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmNotifier {
    /**
     * With the value 0, the notification id and the request code built from it below both come to
     * 200.
     */
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static void showNotification(Context ctx, RemoteViews views, int adapterPosition) {
        String tag = StringDecoder.decode("", "");
        AppUtils.logErrorWithTag(tag, StringDecoder.decode("", ""));
        if (ctx != null && views != null) {
            Intent intent = new Intent();
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            intent.putExtra(StringDecoder.decode("", ""), 3);
            intent.putExtra(StringDecoder.decode("", ""), DEFAULT_ID + 200);
            // A tap broadcasts to RedirectReceiver, and the first intent rides inside the bundle
            // as a Parcelable along with its flags and extras.
            Intent intent2 = new Intent(AppRuntime.application, RedirectReceiver.class);
            intent2.setAction(StringDecoder.decode("", ""));
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decode("", ""), intent);
            intent2.putExtras(bundle);

            int gameReportId = DEFAULT_ID + 200;
            PendingIntent pendingIntent = FileUtils.getBroadcastPendingIntent(ctx, gameReportId, intent2);

            String defaultChannelId = NotifyDefaults.channelId;
            String channelId = NotifyConfig.getChannelId(3);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channelId);
            // setDefaults(1) is Notification.DEFAULT_SOUND, and auto-cancel removes the
            // notification once its content intent is sent.
            Notification build = 
                builder.setContent(views)
                    .setAutoCancel(true)
                    .setDefaults(1)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ddyyff)
                    .setContentIntent(pendingIntent)
                    .build();


            // A failed notify is printed and swallowed so the stats below still run; reusing id
            // 200 replaces a notification this method posted earlier.
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(StringDecoder.decode("", ""));
            if (notificationManager != null) {
                try {
                    notificationManager.notify(DEFAULT_ID + 200, build);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));

            String userIdKey = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            // A null user id becomes an empty string here and at each later lookup, so no reporter
            // value is null.
            if (userId == null) {
                userId = "";
            }
            reporter.putValue(userIdKey, userId);

            String countKey = StringDecoder.decode("", "");
            Integer num = 1;
            reporter.values.put(countKey, num);
            reporter.prepare();

            // The position is passed plus one, so 0 goes out as 1.
            ProfileRequests.submitProfile(adapterPosition + 1, 3, 1, 0);

            String eventName = StringDecoder.decode("", "");
            RequestParams params = new RequestParams(eventName);

            String key = StringDecoder.decode("", "");
            // putIntWithKey returns the key under which 10 is then stored; reporter2 repeats this
            // pattern below.
            String intKey = TextHelper.putIntWithKey(200, params.params, key, "", "");
            params.params.put(intKey, 10);

            key = StringDecoder.decode("", "");
            params.putString(key, "");

            key = StringDecoder.decode("", "");
            String userId2 = UserManager.instance.getUserId();
            if (userId2 == null) {
                userId2 = "";
            }
            params.putString(key, userId2);

            key = StringDecoder.decode("", "");
            params.putString(key, "");

            key = StringDecoder.decode("", "");
            params.putString(key, "");

            // Unlike the first reporter, this one is made by constructor, with summary on and
            // location off; of its values only the user id and the keyed 10 are not empty strings.
            StatsReporter reporter2 = new StatsReporter(StringDecoder.decode("", ""));
            reporter2.setSummaryEnabled(true);
            reporter2.setLocationEnabled(false);

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            String intKey2 = TextHelper.putIntWithKey(200, reporter2.values, key, "", "");
            reporter2.values.put(intKey2, 10);

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            String userId3 = UserManager.instance.getUserId();
            if (userId3 == null) {
                userId3 = "";
            }
            reporter2.putValue(key, userId3);

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            key = StringDecoder.decode("", "");
            reporter2.putValue(key, "");

            reporter2.prepare();

            AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    /**
     * The trigger moves to tomorrow when today's time has passed, or when skipToday is set and
     * ignoreSkipToday is false, so ignoreSkipToday overrides skipToday. At 09:30, hour 8 gives
     * tomorrow 08:00, 22.5 hours ahead. Hour 10 with skipToday gives tomorrow 10:00, and with
     * ignoreSkipToday as well it gives today 10:00.
     */
    public static void scheduleDaily(int hour, int minute, boolean skipToday, boolean ignoreSkipToday) {
        String tag = StringDecoder.decode("", "");
        AppUtils.logErrorWithTag(tag, StringDecoder.decode("", ""));

        ReportManager.getInstance().isSupported(4);
        long start = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(TimeZone.getDefault());

        // Calendar fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
        // the target is the exact minute with seconds and milliseconds zeroed.
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, 0);
        calendar.set(14, 0);

        long targetTime = calendar.getTimeInMillis();

        if (ignoreSkipToday) {
            if (now > targetTime) {
                // Field 5 is DAY_OF_MONTH, and Calendar.add rolls month and year over, so the 31st
                // becomes the 1st of the next month.
                calendar.add(5, 1);
                targetTime = calendar.getTimeInMillis();
            }
        } else if (now > targetTime || skipToday) {
            calendar.add(5, 1);
            targetTime = calendar.getTimeInMillis();
        }

        // start and now are separate clock reads, so alarmTime equals targetTime plus the few
        // milliseconds between those reads.
        long delay = targetTime - now;
        long alarmTime = delay + start;

        try {
            String tag3 = StringDecoder.decode("", "");
            AppUtils.logErrorWithTag(tag3, StringDecoder.decode("", ""));

            Intent alarmIntent = new Intent(AppRuntime.application, CheckInAlarmReceiver.class);
            String action = StringDecoder.decode("", "");
            alarmIntent.setAction(action);

            // A repeated call uses the same request code and action, which AlarmManager compares
            // when deciding whether a new alarm replaces an earlier one.
            int requestCode = 100;

            PendingIntent pendingIntent = FileUtils.getBroadcastPendingIntent(AppRuntime.application, requestCode, alarmIntent);

            AlarmManager alarmManager = (AlarmManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""));
            // Type 1 is AlarmManager.RTC_WAKEUP: alarmTime is wall-clock milliseconds and the
            // alarm wakes the device. It fires once, so a later day needs another call.
            alarmManager.set(1, alarmTime, pendingIntent);

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (Exception e) {
            String tag2 = StringDecoder.decode("", "");
            String msg = StringDecoder.decode("", "") + e.toString();
            AppUtils.logErrorWithTag(tag2, msg);
            e.printStackTrace();
        }
    }
}
