package app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.ResultReceiver;

import util.strings.StringDecoder;

/**
 * The foreground service that the screen recorder (app.dialog5.RecordController, message 256) starts before it
 * records, where the system asks for one: it goes to the foreground with a notification under the app's name
 * and answers the ResultReceiver the start intent carries, upon which the controller starts recording. The
 * controller stops it when the recording ends.
 */
public class ForegroundRecordService extends Service {
    public static final String CHANNEL_ID = "record";
    public static final int NOTIFICATION_ID = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getApplicationInfo().icon).setContentTitle(appName);
        startForeground(NOTIFICATION_ID, builder.build());
        if (intent != null) {
            ResultReceiver receiver = intent.getParcelableExtra(StringDecoder.decode("", ""));
            if (receiver != null) {
                receiver.send(0, null);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
