package com.lorbenix.keeprun;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.keepalive.KeepRunManager;

/**
 * The service that KeepRunManager keeps running: a subclass answers each step of the
 * service's life (first start, each start command, stop, bind) and says whether the system
 * should start it again when it is killed (null leaves the system's default).
 */
public abstract class AbstractKeepRunService extends Service {

    public boolean started;

    public abstract void onServiceStart(Intent intent);

    @Nullable
    public abstract Boolean shouldRestart(Intent intent, int flags, int startId);

    public abstract void onServiceCommand(Intent intent, int flags, int startId);

    public abstract void onServiceStop(Intent intent, int flags, int startId);

    @Nullable
    public abstract IBinder onBindService(Intent intent, Void alwaysNull);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;
            onServiceStart(intent);
        }
        if (!KeepRunManager.running) {
            // the manager was stopped: this service no longer has to run
            onServiceStop(intent, flags, startId);
            stopSelf();
            return START_NOT_STICKY;
        }
        onServiceCommand(intent, flags, startId);
        Boolean restart = shouldRestart(intent, flags, startId);
        if (restart == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        return restart ? START_STICKY : START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return onBindService(intent, null);
    }
}
