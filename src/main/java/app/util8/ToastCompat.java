package app.util8;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.lang.reflect.Field;

import app.logging.LogHolder;
import app.assets.ResourceHelper;
import app.util6.StringCodec;

/**
 * Shows toasts while keeping exceptions from the toast machinery away from the caller. Before API
 * 28 the static block uses reflection to find an inner object of Toast and a Handler field inside
 * it. hookToast then replaces that handler on each new toast with a SafeHandler, which forwards
 * messages and drops any exception. On API 28 and later no hook is installed, and the toast is
 * shown as built.
 */
public class ToastCompat {

    /**
     * Read once at class load; it decides both whether the reflection setup runs and whether
     * hookToast acts.
     */
    public static int sdkVersion;
    /**
     * Both fields stay null on API 28 and later, and also when the reflection lookup fails. In the
     * second case hookToast throws NullPointerException, which each caller in this class catches.
     */
    public static Field innerField;
    public static Field handlerField;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that hooks the toast. dispatchMessage drops exceptions from message callbacks. handleMessage
     * forwards to the original handler and drops its exceptions too.
     */
    public static class SafeHandler extends Handler {

        public Handler target;

        public SafeHandler(final Handler target) {
            this.target = target;
        }

        public void dispatchMessage(final Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception ex) {
            }
        }

        public void handleMessage(final Message msg) {
            try {
                this.target.handleMessage(msg);
            } catch (Exception e) {
            }
        }
    }

    static {
        ToastCompat.sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 28) {

            try {
                ToastCompat.innerField = Toast.class.getDeclaredField(StringCodec.encode("", ""));
                ToastCompat.innerField.setAccessible(true);
                ToastCompat.handlerField = ToastCompat.innerField.getType().getDeclaredField(StringCodec.encode("", ""));
                ToastCompat.handlerField.setAccessible(true);
            } catch (Exception e) {
                LogHolder.FileLogger.logMessage(StringCodec.encode("", ""), e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the toast from the application context, installs the hook and shows it; any exception
     * is swallowed without logging.
     */
    public static void showToast(final Context context,
                                 final CharSequence text,
                                 final int duration) {
        try {
            final Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
            hookToast(toast);
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same as showToast but takes the text from ResourceHelper, and it logs and prints failures.
     */
    public static void showResToast(final Context context,
                                    @StringRes final int resId,
                                    final int duration) {
        try {
            final Toast toast = Toast.makeText(context.getApplicationContext(), ResourceHelper.getInstance().getString(resId), duration);
            hookToast(toast);
            toast.show();
        } catch (Exception e) {
            LogHolder.FileLogger.logMessage(StringCodec.encode("", ""), e.getMessage());
            e.printStackTrace();
        }
    }

    public static void hookToast(final Toast toast) throws Exception {
        // Before API 28, wrap the toast's internal handler so its exceptions are swallowed
        if (ToastCompat.sdkVersion < 28) {
            final Object inner = ToastCompat.innerField.get(toast);
            final Handler preHandler = (Handler) ToastCompat.handlerField.get(inner);
            ToastCompat.handlerField.set(inner, new SafeHandler(preHandler));
        }
    }

    /**
     * Returns the toast even when hooking fails, in which case the caller gets an unhooked toast.
     */
    public static Toast makeSafeToast(final Context context,
                                      final CharSequence text,
                                      final int duration) {
        final Toast result = Toast.makeText(context.getApplicationContext(), text, duration);
        try {
            hookToast(result);
        } catch (Exception e) {
        }
        return result;
    }

    public static void show(final Context context, final CharSequence text, final int duration) {
        showToast(context, text, duration);
    }

    public static void show(final Context context, @StringRes final int resId, final int duration) {
        showResToast(context, resId, duration);
    }

    /**
     * Unlike the show methods, this does not show the toast; the caller must call show on it.
     */
    public static Toast makeText(final Context context, final CharSequence text, final int duration) {
        return makeSafeToast(context, text, duration);
    }
}
