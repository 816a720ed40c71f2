/*
 * Turns a JSON response into sets of video settings, one set per type, and keeps them in a static
 * map along with a few flags and timing preferences. A lazily created singleton parses defaultUrl
 * in its constructor. parseResponse checks a status code, saves settings from an extend object to
 * PrefsStore, and builds one Renditions (low, main and backup VideoInfo2) for each array item,
 * stored through putEntry under that item's type. Callers read the results through getEntry or
 * select, which picks a rendition by online state and a backup flag. The map is static, so every
 * instance and every parse share and overwrite the same entries.
 */
package app.util8;

import app.AppRuntime;
import app.codec.TextHelper;
import app.util6.StringCodec;
import app.settings3.PrefsStore;
import text.TextJoiner;
import app.util2.ChatUtils;
import app.config10.RemoteConfig;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * One rendition's encoding settings. Most fields are filled straight from JSON by
     * parseResponse, and fields a branch does not read keep their Java defaults of 0 or null.
     */
    public static class VideoInfo2 {
        public int bitrate;
        public String dimensions;
        public int duration;
        public String url;
        public int codecId;
        public int type;
        public int minWidth;
        public int minHeight;
        public int level;
        public int profile;
        public int height;
        public int quality;
        public int width;
        public String label;
        public int frameRate;
        /** The pusher's preview size and bitrates: alone, in the nine-beam two mode, and with one or several streams. */
        public int previewWidth;
        public int previewHeight;
        public int twoModeWidth;
        public int twoModeHeight;
        public int twoModeBitrate;
        public int singleBitrate;
        public int multiBitrate;

        /**
         * Parses the part of dimensions that starts one character past the separator returned by
         * TextHelper.combine. The separator must sit after index 0 and the string must be at least
         * 7 characters, or this returns 0; for an 8-character value with the separator at index 3,
         * the result is parseInt of substring(4). Non-numeric text throws NumberFormatException to
         * the caller.
         */
        public int getHeight()
        {
            if (!ChatUtils.isEmpty(dimensions)) {
                if (dimensions.indexOf(TextHelper.combine("", "")) > 0 && dimensions.length() >= 7) {
                    return Integer.parseInt(dimensions.substring(dimensions.indexOf(TextHelper.combine("", "")) + 1));
                }
            }
            return 0;
        }

        /**
         * Mirror of getHeight that parses the text before the separator, under the same length and
         * position checks and with the same 0 fallback.
         */
        public int getWidth()
        {
            if (!ChatUtils.isEmpty(dimensions)) {
                if (dimensions.indexOf(TextHelper.combine("", "")) > 0 && dimensions.length() >= 7) {
                    return Integer.parseInt(dimensions.substring(0, dimensions.indexOf(TextHelper.combine("", ""))));
                }
            }
            return 0;
        }

        /**
         * Clamps out-of-range rates to 15 and stores the clamped value back into the field: 10 and
         * 61 both become 15, while 30 stays 30.
         */
        public int getFrameRate()
        {
            if (frameRate < 15 || frameRate > 60)
                frameRate = 15;
            return frameRate;
        }

        /**
         * Writes dimensions, profile, codecId, type, url, label, width, height, quality, bitrate,
         * minWidth and minHeight. The other fields are left out.
         */
        @Override
        public String toString()
        {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(TextHelper.combine("", ""));

            StringCodec.appendQuoted(stringBuilder, dimensions, '\'', "", "");

            StringCodec.appendNumber(stringBuilder, profile, "", "");

            StringCodec.appendNumber(stringBuilder, codecId, "", "");

            StringCodec.appendNumber(stringBuilder, type, "", "");

            StringCodec.appendQuoted(stringBuilder, url, '\'', "", "");

            StringCodec.appendQuoted(stringBuilder, label, '\'', "", "");

            stringBuilder.append(width).append('\'');

            stringBuilder.append(TextHelper.combine("", ""));

            stringBuilder.append(height).append('\'');

            stringBuilder.append(TextHelper.combine("", ""));

            stringBuilder.append(quality).append('\'');

            stringBuilder.append(TextHelper.combine("", ""));

            stringBuilder.append(bitrate).append('\'');

            stringBuilder.append(TextHelper.combine("", ""));

            stringBuilder.append(minWidth).append('\'');

            stringBuilder.append(TextHelper.combine("", ""));

            stringBuilder.append(minHeight).append('\'');

            // Char 125 is the closing brace.
            stringBuilder.append((char) 125);

            return stringBuilder.toString();
        }
    }

    /**
     * The low, main and backup renditions for one type, plus a priority that defaults to 1 when
     * the response gives none.
     */
    public static class Renditions {
        public VideoInfo2 main;
        public VideoInfo2 backup;
        public VideoInfo2 low;
        public int priority;

        public Renditions()
        {
            super();
            priority = 1;
        }

        @Override
        public String toString()
        {
            return androidx.appcompat.widget.c_2.n(new StringBuilder()
                    .append(TextHelper.combine("", ""))
                    .append(main).append(TextHelper.combine("", "")).append(low)
                    .append(TextHelper.combine("", "")).append(backup)
                    .append(TextHelper.combine("", "")), priority, '}');
        }
    }

    /**
     * Shared store of parsed renditions keyed by type; putEntry replaces any entry already held
     * under the same key.
     */
    public static HashMap<Integer, Renditions> cache = new HashMap<Integer, Renditions>();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    public static volatile ConfigManager instance;
    /**
     * Passed to parseResponse as JSON text by every new instance, so the singleton starts with
     * whatever this value yields.
     */
    public static String defaultUrl;
    public static int lastIndex;
    /**
     * Set only by parseResponse from its final size string; both stay 0 until a parse finds a
     * valid one.
     */
    public int minSize;
    public int maxSize;
    /** The camera's hardware level when it is not supported; -1 until a preview checks it. */
    public static int unsupportedDeviceHardwareSupportLevel = -1;
    /**
     * Starts true, but each successful parse overwrites it, and a response without the flag's key
     * sets it to false because the optInt default is 0.
     */
    public boolean enabled = true;
    public String message = "";
    /** The domain the player pulls streams from; null leaves the player on its default domain. */
    public String pullDomain;

    static {
        TextHelper.combine("", "");
        instance = null;
        defaultUrl = TextHelper.combine("", "");
        lastIndex = -1;
    }

    public ConfigManager()
    {
        super();
        // Parsing runs before getInstance publishes the object, so the first caller already sees
        // the entries parsed from defaultUrl.
        parseResponse(defaultUrl);
        TextHelper.combine("", "");
        Objects.toString(cache);
        TextHelper.combine("", "");
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from both constructing one.
     */
    public static ConfigManager getInstance()
    {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null)
                    instance = new ConfigManager();
            }
        }
        return instance;
    }

    public static void putEntry(int key, Renditions value)
    {
        cache.put(key, value);
    }

    /**
     * Returns true only after the whole response is applied. Steps run in order, so settings saved
     * before a failure stay in place: PrefsStore values and cache entries written before a
     * JSONException remain even though the result is false.
     */
    public boolean parseResponse(String response)
    {
        TextHelper.combine("", "");
        if (ChatUtils.isEmpty(response))
            return false;
        try {
            JSONObject obj = new JSONObject(response);
            // Any status other than 200, including a missing one (optInt gives 0), rejects the
            // response before anything is changed.
            if (obj.optInt(TextHelper.combine("", "")) != 200)
                return false;
            // Both lookups use optJSONObject, so a missing object gives null and the chained call
            // throws NullPointerException, which the JSONException handler below does not catch.
            obj = obj.optJSONObject(TextHelper.combine("", "")).optJSONObject(TextHelper.combine("", ""));
            JSONArray v = obj.optJSONArray(TextHelper.combine("", ""));
            JSONObject extend = obj.optJSONObject(TextHelper.combine("", ""));
            if (extend != null) {
                if (extend.has(TextHelper.combine("", ""))) {
                    message = extend.optString(TextHelper.combine("", ""));
                }
                if (extend.has(TextHelper.combine("", ""))) {
                    // The response gives seconds and the store takes milliseconds, so 30 becomes
                    // 30000L.
                    PrefsStore.getInstance(AppRuntime.application).setIntervalMillis(1000L * extend.getInt(TextHelper.combine("", "")));
                }
                if (extend.has(TextHelper.combine("", ""))) {
                    PrefsStore.getInstance(AppRuntime.application).setTimeoutMillis(1000L * extend.getInt(TextHelper.combine("", "")));
                }
                // When a previous version code is known, the key is read with getInt and no has()
                // check, so a missing key throws JSONException and the whole parse returns false.
                if (RemoteConfig.getLastVersionCode() > 0) {
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    int value = extend.getInt(TextHelper.combine("", ""));
                    TextJoiner.join("", "");
                    TextJoiner.join("", "");
                    prefs.putInt(PrefsStore.VERSION_KEY, value);
                } else if (extend.has(TextHelper.combine("", ""))) {
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    int value = extend.getInt(TextHelper.combine("", ""));
                    TextJoiner.join("", "");
                    TextJoiner.join("", "");
                    prefs.putInt(PrefsStore.VERSION_KEY, value);
                }
                // This block writes the same VERSION_KEY as the one above, so when both run, the
                // value written here is the one kept.
                if (RemoteConfig.getLastBuildNumber() > 0) {
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    int value = extend.getInt(TextHelper.combine("", ""));
                    TextJoiner.join("", "");
                    TextJoiner.join("", "");
                    prefs.putInt(PrefsStore.VERSION_KEY, value);
                } else if (extend.has(TextHelper.combine("", ""))) {
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    int value = extend.getInt(TextHelper.combine("", ""));
                    TextJoiner.join("", "");
                    TextJoiner.join("", "");
                    prefs.putInt(PrefsStore.VERSION_KEY, value);
                }
            }
            // An empty or absent array returns false, but the extend settings above have already
            // been saved by this point.
            if (v == null || v.length() <= 0)
                return false;
            // Each item gets fresh VideoInfo2 objects, so no values carry over between types; a
            // repeated type replaces the earlier item's entry.
            for (int i = 0; i < v.length(); i++) {
                VideoInfo2 low = new VideoInfo2();
                VideoInfo2 main = new VideoInfo2();
                VideoInfo2 backup = new VideoInfo2();
                Renditions videos = new Renditions();

                JSONObject item = v.getJSONObject(i);
                int type = item.optInt(TextHelper.combine("", ""));

                JSONObject node = item.optJSONObject(TextHelper.combine("", "")).getJSONObject(TextHelper.combine("", ""));

                low.type = node.optInt(TextHelper.combine("", ""));

                low.url = node.optString(TextHelper.combine("", ""));

                low.label = node.optString(TextHelper.combine("", ""));

                // Bitrate falls back to 800 when the key is missing or not numeric.
                low.bitrate = node.optInt(TextHelper.combine("", ""), 800);

                // An absent key gives the 240 by 320 default, but a present value that fails the
                // separator and length checks leaves both minimums at 0.
                if (node.has(TextHelper.combine("", ""))) {
                    String s = node.optString(TextHelper.combine("", ""));
                    if (!ChatUtils.isEmpty(s)) {
                        if (s.indexOf(TextHelper.combine("", "")) > 0 && s.length() >= 7) {
                            low.minWidth = Integer.parseInt(s.substring(0, s.indexOf(TextHelper.combine("", ""))));
                            low.minHeight = Integer.parseInt(s.substring(s.indexOf(TextHelper.combine("", "")) + 1));
                        }
                    }
                } else {
                    low.minWidth = 240;
                    low.minHeight = 320;
                }
                // Width and height for low come from its url string, parsed under the same rules
                // as getWidth and getHeight.
                if (!ChatUtils.isEmpty(low.url)) {
                    if (low.url.indexOf(TextHelper.combine("", "")) > 0 && low.url.length() >= 7) {
                        low.width = Integer.parseInt(low.url.substring(0, low.url.indexOf(TextHelper.combine("", ""))));
                        low.height = Integer.parseInt(low.url.substring(low.url.indexOf(TextHelper.combine("", "")) + 1));
                    }
                }
                JSONObject node2 = item.optJSONObject(TextHelper.combine("", ""));
                node = node2.getJSONObject(TextHelper.combine("", ""));

                main.profile = node.optInt(TextHelper.combine("", ""));
                main.dimensions = node.optString(TextHelper.combine("", ""));
                main.codecId = node.optInt(TextHelper.combine("", ""));

                node.optInt(TextHelper.combine("", ""));

                node.optInt(TextHelper.combine("", ""));

                main.quality = node.optInt(TextHelper.combine("", ""));

                node.optInt(TextHelper.combine("", ""));

                main.level = node.optInt(TextHelper.combine("", ""));

                main.url = node.optString(TextHelper.combine("", ""));

                main.label = node.optString(TextHelper.combine("", ""));

                main.duration = node.optInt(TextHelper.combine("", ""));

                main.frameRate = node.optInt(TextHelper.combine("", ""));

                // main.width and main.height come from url, while the preview and two-mode sizes
                // below come from dimensions through getWidth and getHeight, so the two pairs can
                // differ.
                if (!ChatUtils.isEmpty(main.url)) {
                    if (main.url.indexOf(TextHelper.combine("", "")) > 0 && main.url.length() >= 7) {
                        main.width = Integer.parseInt(main.url.substring(0, main.url.indexOf(TextHelper.combine("", ""))));
                        main.height = Integer.parseInt(main.url.substring(main.url.indexOf(TextHelper.combine("", "")) + 1));
                    }
                }
                main.bitrate = node.optInt(TextHelper.combine("", ""), 800);
                // dimensions was read earlier, before these calls, so getWidth and getHeight see
                // the parsed value here.
                main.previewWidth = main.twoModeWidth = main.getWidth();
                main.previewHeight = main.twoModeHeight = main.getHeight();
                // All three bitrate fields copy the single parsed bitrate, 800 by default.
                main.twoModeBitrate = main.singleBitrate = main.multiBitrate = main.bitrate;

                if (node.has(TextHelper.combine("", ""))) {
                    String s = node.optString(TextHelper.combine("", ""));

                    if (!ChatUtils.isEmpty(s)) {
                        if (s.indexOf(TextHelper.combine("", "")) > 0 && s.length() >= 7) {
                            main.minWidth = Integer.parseInt(s.substring(0, s.indexOf(TextHelper.combine("", ""))));
                            main.minHeight = Integer.parseInt(s.substring(s.indexOf(TextHelper.combine("", "")) + 1));
                        }
                    }
                } else {
                    main.minWidth = 240;
                    main.minHeight = 320;
                }
                // Without this key, backup stays an empty VideoInfo2 rather than null, so select
                // can return an object whose fields are all 0 or null.
                if (node2.has(TextHelper.combine("", ""))) {
                    node = node2.getJSONObject(TextHelper.combine("", ""));

                    backup.profile = node.optInt(TextHelper.combine("", ""));

                    backup.dimensions = node.optString(TextHelper.combine("", ""));

                    backup.codecId = node.optInt(TextHelper.combine("", ""));

                    node.optInt(TextHelper.combine("", ""));

                    node.optInt(TextHelper.combine("", ""));

                    backup.quality = node.optInt(TextHelper.combine("", ""));

                    node.optInt(TextHelper.combine("", ""));

                    backup.level = node.optInt(TextHelper.combine("", ""));

                    backup.url = node.optString(TextHelper.combine("", ""));

                    backup.label = node.optString(TextHelper.combine("", ""));

                    backup.frameRate = node.optInt(TextHelper.combine("", ""));

                    if (!ChatUtils.isEmpty(backup.url)) {
                        if (backup.url.indexOf(TextHelper.combine("", "")) > 0 && backup.url.length() >= 7) {
                            backup.width = Integer.parseInt(backup.url.substring(0, backup.url.indexOf(TextHelper.combine("", ""))));
                            backup.height = Integer.parseInt(backup.url.substring(backup.url.indexOf(TextHelper.combine("", "")) + 1));
                        }
                    }
                }
                // Both branches give 1 when no usable priority is present.
                if (item.has(TextHelper.combine("", ""))) {
                    videos.priority = item.optInt(TextHelper.combine("", ""), 1);
                } else {
                    videos.priority = 1;
                }
                videos.low = low;
                videos.main = main;
                videos.backup = backup;

                putEntry(type, videos);

                TextHelper.combine("", "");
                TextHelper.combine("", "");
                videos.toString();

            }
            obj.optInt(TextHelper.combine("", ""), 0);
            String s = obj.optString(TextHelper.combine("", ""));

            // This try catches any Exception, so a bad size string is only logged. If the width
            // parses but the height does not, minSize is already updated while maxSize keeps its
            // old value.
            try {
                if (!ChatUtils.isEmpty(s)) {
                    if (s.indexOf(TextHelper.combine("", "")) > 0 && s.length() >= 7) {
                        minSize = Integer.parseInt(s.substring(0, s.indexOf(TextHelper.combine("", ""))));
                        maxSize = Integer.parseInt(s.substring(s.indexOf(TextHelper.combine("", "")) + 1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            enabled = obj.optInt(TextHelper.combine("", ""), 0) == 1;

            TextHelper.combine("", "");
            isLocked();
            TextHelper.combine("", "");
            isEnabled();
            TextHelper.combine("", "");
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null for a type that no parse has stored.
     */
    public Renditions getEntry(int key)
    {
        TextHelper.combine("", "");
        Objects.toString(cache.get(key));
        return cache.get(key);
    }

    /**
     * Online callers get backup when useBackup is set and main otherwise, offline callers get low,
     * and an unknown type gives null.
     */
    public VideoInfo2 select(int type, boolean isOnline, boolean useBackup)
    {
        Renditions v = cache.get(type);
        if (v != null) {
            if (isOnline) {
                return useBackup ? v.backup : v.main;
            } else {
                return v.low;
            }
        }
        return null;
    }

    public boolean isEnabled()
    {
        TextHelper.combine("", "");
        return enabled;
    }

    /**
     * The result does not depend on parsed data; it is always false.
     */
    public boolean isLocked()
    {
        TextHelper.combine("", "");
        return false;
    }
}
