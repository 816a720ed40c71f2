/*
 * Reads device hardware facts through the yearclass DeviceInfo helpers and caches each in a public
 * static field on first use, so later calls skip the lookup; it also converts dp to pixels and
 * compares the build manufacturer with a codec-produced name.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.device.yearclass.DeviceInfo;

import app.assets.ResourceHelper;
import app.util6.StringCodec;

public class DeviceHardware {
   /**
    * Zero means not read yet for these three caches, so a lookup that returns 0 is repeated on
    * every call.
    */
   public static int cpuCoreCount = 0;
   public static int maxCpuFreqKHz = 0;
   public static long totalMemory = 0L;
   public static String deviceModel;

   public static int dpToPx(float dp) {
      // Adds 0.5 before the int cast to round: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast
      // to 28.
      return (int)(dp * ResourceHelper.getInstance().getDisplayMetrics2().density + 0.5F);
   }

   public static int getCpuCoreCount() {
      if (cpuCoreCount == 0) {
         cpuCoreCount = DeviceInfo.getNumberOfCPUCores();
      }

      return cpuCoreCount;
   }

   public static int getMaxCpuFreqKHz() {
      if (maxCpuFreqKHz == 0) {
         maxCpuFreqKHz = DeviceInfo.getCPUMaxFreqKHz();
      }

      return maxCpuFreqKHz;
   }

   public static Long getTotalMemory(Context context) {
      if (totalMemory == 0L) {
         totalMemory = DeviceInfo.getTotalMemory(context);
      }

      return totalMemory;
   }

   static {
      StringCodec.encode("", "");
      StringCodec.encode("", "");
      String model = Build.MODEL;
      // the lowercased values are not kept; the model is stored as reported
      model.toLowerCase();
      deviceModel = model;
      Build.FINGERPRINT.toLowerCase();
   }

   public static boolean matchesManufacturer() {
      String manufacturer = StringCodec.encode("", "");
      if (!TextUtils.isEmpty(manufacturer)) {
         String dm = Build.MANUFACTURER;
         // False when either name is empty; otherwise the match ignores case.
         return !TextUtils.isEmpty(dm) ? dm.equalsIgnoreCase(manufacturer) : false;
      } else {
         return false;
      }
   }
}
