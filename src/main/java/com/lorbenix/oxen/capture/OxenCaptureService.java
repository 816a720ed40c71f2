/*
 * onStartCommand reads the settings and the receiver from the start intent, builds an ongoing
 * notification, promotes the service to the foreground and then sends result 0. onBind returns
 * null, so the service can only be started, not bound. onDestroy takes the notification down
 * before the service ends.
 */
package com.lorbenix.oxen.capture;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.lorbenix.oxen.config.OxenConfig;

/**
 * The foreground service a screen capture runs in (from API 29 a media projection is only granted
 * while one runs). Its start intent carries the recording's settings ("content") and a receiver
 * ("service-result"): once in the foreground, it tells the receiver with result 0, and the
 * recorder sets up capture.
 */
public class OxenCaptureService extends Service {

    private static final String CHANNEL_ID = "oxen_capture";
    /**
     * A foreground notification needs a non-zero id.
     */
    private static final int NOTIFICATION_ID = 0x0ce1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // Returned for every start, so the system doesn't recreate the service after killing
            // it.
            return START_NOT_STICKY;
        }
        OxenConfig config = intent.getParcelableExtra("content");
        ResultReceiver receiver = intent.getParcelableExtra("service-result");
        Notification notification = buildNotification(config);
        if (Build.VERSION.SDK_INT >= 29) {
            // This three-argument form and the media projection type constant exist from API 29.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        if (receiver != null) {
            // Sent only after startForeground, so the recorder never asks for capture before the
            // service is in the foreground; with no receiver, no one is told.
            receiver.send(0, null);
        }
        return START_NOT_STICKY;
    }

    private Notification buildNotification(OxenConfig config) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String title = config != null && config.notificationTitle != null ? config.notificationTitle : "";
            // Created only when missing, so the channel keeps the name from the first title seen.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        if (config != null) {
            // 0 means no icon was chosen, and the app's icon is used instead, so the notification
            // always has the small icon that a foreground notification needs.
            if (config.notificationIcon != 0) {
                builder.setSmallIcon(config.notificationIcon);
            } else {
                builder.setSmallIcon(getApplicationInfo().icon);
            }
            builder.setContentTitle(config.notificationTitle);
            builder.setContentText(config.notificationContent);
        } else {
            builder.setSmallIcon(getApplicationInfo().icon);
        }
        // Ongoing, so the user can't swipe it away while the service runs.
        return builder.setOngoing(true).build();
    }

    @Override
    public void onDestroy() {
        // STOP_FOREGROUND_REMOVE exists from API 24; older versions take the boolean form, and
        // both remove the notification.
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        super.onDestroy();
    }
}
