/*
 * Re-launches an Intent carried inside a broadcast and sends it to SplashActivity. It does nothing
 * when the top activity is a LiveRoomActivity whose controller is active. It reads the top
 * activity from the app's lifecycle tracker, unwraps the nested Intent stored under redirectKey,
 * and requires a session before starting it. Failures in that step are written to the file log
 * instead of being thrown.
 */
package app.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.net.json.SessionHolder;
import app.AppRuntime;
import app.util2.ActivityLifecycleTracker2;
import app.logging.FileLogger;

import java.util.Objects;

import util.strings.StringDecoder;

import live.room.LiveRoomActivity;
import live.room.SplashActivity;

public class RedirectReceiver extends BroadcastReceiver {

    public static final String logTag = StringDecoder.decode("", "");
    public static final String redirectKey;

    static {
        StringDecoder.decode("", "");
        redirectKey = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(context);
        StringDecoder.decode("", "");
        Objects.toString(intent);
        StringDecoder.decode("", "");

        // This lookup runs before the try block, so an exception thrown here is not caught by the
        // handler below.
        Activity topActivity = ((ActivityLifecycleTracker2) AppRuntime.activityLifecycleTracker).getTopActivity();
        boolean inActiveRoom = false;
        if (topActivity != null) {
            // The exact class-name check leaves out subclasses of LiveRoomActivity, and the
            // instanceof test guards the cast.
            inActiveRoom = (TextUtils.equals(topActivity.getClass().getName(), LiveRoomActivity.class.getName())
                    && (topActivity instanceof LiveRoomActivity)
                    && ((LiveRoomActivity) topActivity).isControllerActive());
        }
        // The broadcast is dropped here without logging.
        if (inActiveRoom) {
            return;
        }

        try {
            if (intent != null && intent.getExtras() != null) {
                Intent originIntent = (Intent) intent.getExtras().getParcelable(redirectKey);
                if (originIntent != null) {
                    // 没有会话时抛出异常，由下面的 catch 处理
                    Objects.requireNonNull(SessionHolder.getInstance().session);
                    // Clearing the selector and setting the class make SplashActivity the explicit
                    // target, whatever component the intent named before. setFlags replaces all
                    // existing flags; NEW_TASK is needed because a receiver's context is not an
                    // activity.
                    originIntent.setSelector(null);
                    originIntent.setClass(context, SplashActivity.class);
                    originIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(originIntent);
                }
            }
        } catch (Exception e2) {
            // The same message is logged whether the session was missing, the extra was not an
            // Intent, or startActivity failed.
            FileLogger.logMessage(logTag, StringDecoder.decode("", ""));
        }
        StringDecoder.decode("", "");
    }
}
