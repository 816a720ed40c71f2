/*
 * Reads renderer layout values from a cached JSON file. parse checks that the path is non-empty
 * and that CacheManager reports content for it, reads the whole file, and copies five values from
 * one nested object into a new LayoutConfig. The field initialisers hold the same defaults that
 * parse uses for missing keys, and VvGiftPlayer passes these five values to the renderer's layout
 * call.
 */
package gift.player;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.download3.CacheManager;
import app.gift.anim.LookupUtil;

public class LayoutConfig {

    public static final String TAG = LookupUtil.lookup("", "");
    public int x = -1;
    public float y = 0.0F;
    public float scale = 0.0F;
    public int zIndex = -1;
    public float alpha = 1.0F;

    /**
     * Returns null for an empty path, a path with no cached content, a short read, a missing
     * layout object, or any JSON or IO error. Otherwise every field comes from the JSON or from
     * its default.
     */
    public static LayoutConfig parse(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (CacheManager.Holder.INSTANCE.hasContent(path)) {
                FileInputStream stream = null;
                LayoutConfig config = null;
                try {
                    stream = new FileInputStream(new File(path));
                    // available() sizes the buffer for the whole file. A read that returns fewer
                    // bytes counts as a failure and leaves config null.
                    int size = stream.available();
                    byte[] bytes = new byte[size];
                    int readCount = stream.read(bytes);
                    if (readCount == size) {
                        // new String(bytes) decodes with the platform's default charset.
                        JSONObject root = new JSONObject(new String(bytes));
                        JSONObject layout = root.optJSONObject(LookupUtil.lookup("", ""));
                        if (layout != null) {
                            config = new LayoutConfig();
                            // Missing keys fall back to -1 for x and zIndex, 0 for y and scale,
                            // and 1 for alpha, the same as the field initialisers.
                            config.x = layout.optInt(LookupUtil.lookup("", ""), -1);
                            config.y = (float) layout.optDouble(LookupUtil.lookup("", ""), 0D);
                            config.scale = (float) layout.optDouble(LookupUtil.lookup("", ""), 0D);
                            config.zIndex = layout.optInt(LookupUtil.lookup("", ""), -1);
                            config.alpha = (float) layout.optDouble(LookupUtil.lookup("", ""), 1D);
                        }
                    }

                } catch (JSONException | IOException e) {
                        AppLog.logException(TAG, e);
                } finally {
                    // The stream is closed on every path. A failed close is only logged and does
                    // not change the config returned.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception e) {
                            AppLog.logException(TAG, e);
                        }
                    }

                }

                return config;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
