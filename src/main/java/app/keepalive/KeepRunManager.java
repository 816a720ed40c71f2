/*
 * Keeps services alive by starting and binding them, then rebinding when a binding drops. start
 * must run first: it sets the running flag, the context and an optional interval, and bindService
 * and startServiceSafely do nothing while running is false. Connections are kept per service class
 * in a shared map, which is checked so an already bound class is not bound again. A disconnect or
 * dead binding removes the entry and rebinds while running is still true.
 */
package app.keepalive;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbenix.keeprun.AbstractKeepRunService;

import app.format.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局保活管理
 */
public final class KeepRunManager {

  /**
   * Filled in onServiceConnected and cleared on disconnect, keyed by service class.
   */
  public static final Map<Class<? extends Service>, ServiceConnection> boundServices = new HashMap<>();
  public static Context appContext;
  public static Class<? extends AbstractKeepRunService> serviceClass;
  public static boolean running;
  public static int intervalMillis = 20 * 60 * 1000;

  public static int getRestartInterval() {
    // Floors the interval at 15 minutes: 600000 ms (10 min) yields 900000.
    return Math.max(intervalMillis, 15 * 60 * 1000);
  }

  public static void start(
      @NonNull Context context,
      @NonNull Class<? extends AbstractKeepRunService> clz,
      @Nullable Integer millis
  ) {
    Logger.log(TextHelper.newBuilder("").append(StringDecoder.decode("", "")).toString());
    running = true;
    KeepRunManager.appContext = context;
    KeepRunManager.serviceClass = clz;
    // Null keeps the previous interval, which starts at 20 minutes.
    if (millis != null) {
      KeepRunManager.intervalMillis = millis;
    }
  }

  public static void bindService(@NonNull Class<? extends Service> service) {
    Logger.log(TextHelper.newBuilder("").append(StringDecoder.decode("", "")).toString());
    if (!running) {
      return;
    }
    final Intent intent = new Intent(appContext, service);
    // Started even when already bound, so each call restarts a stopped service.
    startServiceSafely(intent);
    if (boundServices.get(service) != null) {
      //已经绑定了就不要再绑了
      return;
    }
    try {
      appContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
              Logger.log(service.getSimpleName() + StringDecoder.decode("", ""));
              //绑定成功。。
              boundServices.put(service, this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
              Logger.log(service.getSimpleName() + StringDecoder.decode("", ""));
              boundServices.remove(service);
              if (!running) {
                //如果已经取消了，不需要重新绑定
                return;
              }
              startServiceSafely(intent);
              // The same connection is reused, so its map entry comes back on reconnect.
              appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            }

            @Override
            public void onBindingDied(ComponentName name) {
              Logger.log(service.getSimpleName() + StringDecoder.decode("", ""));
              // Handled as a disconnect, so the entry is dropped and the rebind path runs.
              onServiceDisconnected(name);
            }
          }, Context.BIND_AUTO_CREATE
      );
    } catch (Exception e) {
    }
  }

  public static void startServiceSafely(Intent intent) {
    if (!running) {
      return;
    }
    if (intent == null) {
      return;
    }
    try {
      // Failures are printed and swallowed, and the caller gets no signal.
      appContext.startService(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
