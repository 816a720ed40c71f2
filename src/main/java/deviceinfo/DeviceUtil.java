package deviceinfo;

import android.content.Context;
import android.util.DisplayMetrics;

import app.AppRuntime;
import app.device.DeviceHardware;

/**
 * The device facts the home screen reports once it starts: processor cores, total memory and the screen's size in pixels.
 */
public class DeviceUtil {

    public static int getCoreCount() {
        return DeviceHardware.getCpuCoreCount();
    }

    public static long getTotalMemory() {
        Long total = DeviceHardware.getTotalMemory(AppRuntime.application);
        return total == null ? 0L : total;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
