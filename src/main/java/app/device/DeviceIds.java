/*
 * Supplies device identifiers and a connection label, caching the Android ID and serial number in
 * public static fields after a read; the static initializer starts the serial cache empty so the
 * first call reads it.
 */
package app.device;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.logging.FileLogger;
import app.logging.NetworkMonitor;
import app.util6.StringCodec;

public class DeviceIds {
   public static String androidId;
   public static String serialNumber;
   public static String fallbackC;
   public static String fallbackD;

   static {
      StringCodec.encode("", "");
      StringCodec.encode("", "");
      StringCodec.encode("", "");
      serialNumber = "";
      fallbackC = "";
      fallbackD = "";
   }

   public static String getAndroidId(Context ctx) {
      // A null result leaves the cache null, so the settings lookup runs again on the next call.
      return androidId != null ? androidId : (androidId = Settings.System.getString(ctx.getContentResolver(), StringCodec.encode("", "")));
   }

   public static String getNetworkType() {
      NetworkInfo ni = NetworkMonitor.getActiveNetworkInfo();
      if (ni != null && ni.isConnected()) {
         // Types 1 and 0 are the platform's Wi-Fi and mobile connection types; mobile subtypes are
         // telephony network types grouped into three labels, with 13 (LTE) alone in the last.
         if (ni.getType() == 1) {
            return StringCodec.encode("", "");
         }

         if (ni.getType() == 0) {
            switch (ni.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
               return StringCodec.encode("", "");
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
               return StringCodec.encode("", "");
            case 13:
               return StringCodec.encode("", "");
            }
         }
      }

      // No connection, another network type, or an unlisted subtype such as 0 ends here.
      return "";
   }

   // The address to load an image from: the given one, or "" when there is none.
   public static String getImageUrl(String url) {
      return url == null ? "" : url;
   }

   public static String getSerialNumber() {
      if (!TextUtils.isEmpty(serialNumber)) {
         return serialNumber;
      } else {
         try {
            // From API 27 the serial comes from Build.getSerial(), which throws SecurityException
            // without the phone-state permission; the catch then stores an empty string, so the
            // next call reads again.
            if (Build.VERSION.SDK_INT >= 27) {
               serialNumber = Build.getSerial();
            } else {
               serialNumber = Build.SERIAL;
            }
         } catch (Exception e) {
            FileLogger.printStackIfDebug(e);
            serialNumber = "";
         }

         return serialNumber;
      }
   }
}
