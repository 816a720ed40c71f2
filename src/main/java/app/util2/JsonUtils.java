/*
 * Reads typed values from Gson objects without letting exceptions escape, and holds two fixed size
 * tables, with resolutions listed from largest to smallest.
 */
package app.util2;

import android.text.TextUtils;

import com.google.gson.JsonObject;

public class JsonUtils {

    public static final int[] RESOLUTIONS = new int[] {1920, 1280, 1080, 960, 720, 540, 480, 320, 240};
    public static final int[] THUMB_SIZES = new int[] {90, 80};

    public static String getStringOr(JsonObject json, String key, String fallback) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            try {
                // A missing key makes get return null, so this call throws; the exception is
                // caught and null is returned.
                return json.get(key).getAsString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } catch (Throwable th) {
                th.getStackTrace();
                return null;
            }
        }
    }

    public static int getIntOr(JsonObject json, String key, int fallback) {
        if (TextUtils.isEmpty(key)) {
            return fallback;
        } else {
            try {
                // A missing key or a non-numeric value is caught and yields fallback; for example,
                // an absent key with fallback 7 returns 7.
                return json.get(key).getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
                return fallback;
            } catch (Throwable th) {
                th.getStackTrace();
                return fallback;
            }
        }
    }
}
