package app.launch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.AppRuntime;

/**
 * Notification settings by notification type: the channel each type posts on (made on first use),
 * the range of notification ids a type may take (NotificationCache hands them out), and how chat
 * notifications are shown (mode) and replaced (change type).
 */
public class NotifyConfig {
    /** Ids of each type start at {@code (type + 1) * ID_BLOCK}. */
    public static final int ID_BLOCK = 1000;
    /** How many notifications of one type may stand at once. */
    public static final int MAX_PER_TYPE = 5;

    /** 0: one notification per conversation; otherwise one for all. */
    public static int notifyMode;
    /** 0: each conversation takes its own id; 1: all chats share one notification. */
    public static int changeType;

    public static class Config {
        public final int startIndex;
        public final int maxNum;

        public Config(int startIndex, int maxNum) {
            this.startIndex = startIndex;
            this.maxNum = maxNum;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public int getMaxValue() {
            return startIndex + maxNum - 1;
        }
    }

    public static Config getConfig(int type) {
        return new Config((type + 1) * ID_BLOCK, MAX_PER_TYPE);
    }

    public static int getNotifyMode() {
        return notifyMode;
    }

    public static int getChangeType() {
        return changeType;
    }

    /** The id of the channel that notifications of this type post on; the channel is made if missing. */
    public static String getChannelId(int type) {
        final String id = "notify_" + type;
        final Context context = AppRuntime.application;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null) {
            final NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel(id) == null) {
                final CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return id;
    }

    public static String generateId(int type) {
        return getChannelId(type);
    }
}
