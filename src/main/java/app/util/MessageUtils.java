package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Collection;

import app.AppRuntime;
import gift.player.AppLog;
import app.util8.ToastCompat;
import util.strings.StringDecoder;

/**
 * Small helpers the message, comment and live-room screens share: short toasts (posted to the
 * main thread), an empty text, and the text of a list or a number put between two hidden strings.
 */
public class MessageUtils {

    public static final String EMPTY = "";

    /** Shows a short toast, from any thread. */
    public static void showToast(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastCompat.showToast(AppRuntime.application, message, Toast.LENGTH_SHORT);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastCompat.showToast(AppRuntime.application, message, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void show(String message) {
        showToast(message);
    }

    /** The items' texts, one after another, separated by commas. */
    public static String joinItemsText(Collection<?> items) {
        if (items == null) {
            return EMPTY;
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Records how a room game went (the kind of step, the game or room, the user's id or level, whether it
     * went through: 1, or not: 0, and the message of a failure) in the app's event log.
     */
    public static void sendGameResultStats(int kind, String gameId, String extra, Object user, String roomId,
                                           int result, String message) {
        AppLog.report(StringDecoder.decode("", ""), String.valueOf(kind), gameId, extra, String.valueOf(user), roomId,
                String.valueOf(result), message);
    }

    /** Appends the hidden prefix, the number and the hidden suffix to the builder. */
    public static StringBuilder appendWithInt(String prefix, String prefixKey, StringBuilder builder, int value,
                                              String suffix, String suffixKey) {
        return builder.append(StringDecoder.decode(prefix, prefixKey)).append(value)
                .append(StringDecoder.decode(suffix, suffixKey));
    }
}
