/*
 * Runs the screen-record service and promotes it to a foreground service with a notification when
 * a start or bind intent asks for it. Binding clients get a ScreenRecordBinder over the shared
 * LMScreenRecordController singleton. onStartCommand and onBind both pass their intent to
 * startForegroundWithNotification. Its foregroundStarted flag stops later intents from posting a
 * second notification. onDestroy releases the controller, so recording state does not outlive the
 * service.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.lang.KeyCombiner;

/**
 * 录屏服务（作为前台服务来运行）
 */
public final class LMScreenRecordService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Set only after startForeground has been called; while true, every later intent returns
     * before any extra is read.
     */
    public boolean foregroundStarted;
    /** The service's state as LiveRoomActivity reads it before binding or unbinding. */
    public static int serviceState;

    /**
     * Reads a boolean extra under two keys in turn. Icon, title and text extras are read only if
     * one of the two is true. Empty strings are replaced by defaults built with KeyCombiner. A
     * null intent or a false flag leaves the service in the background and the flag unchanged.
     */
    public final void startForegroundWithNotification(Intent intent) {
        //如果已经有notify的Building了，那么就不进入下面的流程
        if (foregroundStarted) {
            return;
        }
        if (intent == null) {
            return;
        }

        String key = "";
        key = KeyCombiner.combine(key, "");
        // getBooleanExtra returns false for a missing key, so an intent without the first key
        // falls through to the second.
        boolean startAsForeground = intent.getBooleanExtra(key, false);
        if (!startAsForeground) {
            key = "";
            key = KeyCombiner.combine(key, "");
            startAsForeground = intent.getBooleanExtra(key, false);
        }

        if (startAsForeground) {
            String tmpKey = "";
            tmpKey = KeyCombiner.combine(tmpKey, "");
            // A missing icon extra yields 0.
            int iconId = intent.getIntExtra(tmpKey, 0);

            tmpKey = "";
            tmpKey = KeyCombiner.combine(tmpKey, "");
            String appName = intent.getStringExtra(tmpKey);
            appName = TextUtils.isEmpty(appName) ? KeyCombiner.combine("", "") : appName;

            tmpKey = "";
            tmpKey = KeyCombiner.combine(tmpKey, "");
            String message = intent.getStringExtra(tmpKey);
            message = TextUtils.isEmpty(message) ? KeyCombiner.combine("", "") : message;

            // This key becomes the notification channel id on API 26 and later.
            tmpKey = "";
            tmpKey = KeyCombiner.combine(tmpKey, "");

            Notification.Builder builder = null;
            // From API 26 a notification must name a channel, so one is created with high
            // importance before the builder gets its id; older releases use the builder without a
            // channel.
            if (Build.VERSION.SDK_INT >= 26) {
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel chan = new NotificationChannel(tmpKey, appName, NotificationManager.IMPORTANCE_HIGH);
                    NotificationManager manager = (NotificationManager) getSystemService(KeyCombiner.combine("", ""));
                    manager.createNotificationChannel(chan);
                }
                builder = new Notification.Builder(this, tmpKey);
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setSmallIcon(iconId).setContentTitle(appName).setContentText(message);
            Notification notification = builder.build();
            // The fixed id 1 identifies this notification; startForeground does not accept 0.
            startForeground(1, notification);
            foregroundStarted = true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        // Binding can also promote the service, so a client that only binds still gets foreground
        // status when its intent carries the flag.
        startForegroundWithNotification(intent);

        // Each bind returns a new binder, but all wrap the same controller instance, so every
        // client sees and changes one shared state.
        return new ScreenRecordBinder(LMScreenRecordController.getInstance());
    }

    @Override
    public void onCreate() {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        //准备释放掉
        LMScreenRecordController.getInstance().release();
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        startForegroundWithNotification(intent);

        // The base Service's return value decides whether the system restarts the service after
        // killing its process.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        // The base implementation returns false, so onRebind is not called for later binds.
        return super.onUnbind(intent);
    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        return super.startForegroundService(service);
    }

    @Override
    public ComponentName startService(Intent service) {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");

        return super.startService(service);
    }
}
