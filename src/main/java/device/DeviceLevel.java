package device;

import android.app.ActivityManager;
import android.content.Context;

import app.AppRuntime;

/**
 * The performance tier of the device (1 low, 2 middle, 3 high), from its memory and processor count; worked out once.
 */
public final class DeviceLevel {
    public static final int LOW = 1;
    public static final int MIDDLE = 2;
    public static final int HIGH = 3;

    private static final long GB = 1024L * 1024L * 1024L;

    private static int level;

    private DeviceLevel() {
    }

    public static synchronized int current() {
        if (level == 0) {
            long totalMem = 0;
            ActivityManager manager = (ActivityManager) AppRuntime.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                manager.getMemoryInfo(info);
                totalMem = info.totalMem;
            }
            int cores = Runtime.getRuntime().availableProcessors();
            if (totalMem >= 6 * GB && cores >= 8) {
                level = HIGH;
            } else if (totalMem >= 3 * GB && cores >= 4) {
                level = MIDDLE;
            } else {
                level = LOW;
            }
        }
        return level;
    }
}
