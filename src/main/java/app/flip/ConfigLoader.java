/*
 * Reads a JSON file from inside a given directory and turns it into a Config. The nested types
 * each parse their own JSON object in their constructors. SizeInfo and TextStyle build on
 * BaseInfo's common fields, and Transform arrays describe per-frame geometry. loadConfig catches
 * JSON and I/O failures, which include those thrown from the nested constructors. It logs each one
 * through logError and returns null rather than a partial Config.
 */
package app.flip;

import util.strings.StringDecoder;
import app.report4.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    /**
     * Delegates unchanged to loadConfig, so it has the same null-on-failure result.
     */
    public static Config load(String path) throws JSONException, IOException {
        return loadConfig(path);
    }

    /**
     * The path is treated as a directory, and the file read is a fixed child name resolved inside
     * it. Keys that are required are read with getInt or getJSONArray, so a missing or mistyped
     * one throws JSONException and the whole load returns null. Optional keys are guarded by
     * isNull or read with opt* defaults.
     */
    public static Config loadConfig(String path) throws JSONException, IOException {
        FileInputStream input = null;
        try {
            input = new FileInputStream(new File(path, StringDecoder.decode("", "")));
            // The buffer is sized from available(), and the content is taken with a single read
            // call; only an exact match of that count is parsed.
            int available = input.available();
            byte[] data = new byte[available];
            if (input.read(data) == available) {
                // Decoding uses the platform default charset.
                JSONObject json = new JSONObject(new String(data));
                Config config = new Config();
                // When the key is absent, optJSONArray yields null and parseArray passes that
                // through, so frames stays null rather than becoming an empty array.
                Config.setFrames(config, Transform.parseArray(json.optJSONArray(StringDecoder.decode("", ""))));
                Config.setKeyframes(config, Transform.parseArray(json.optJSONArray(StringDecoder.decode("", ""))));
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // leaves firstImage and primarySize unset.
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    config.firstImage = new ImageSlot(json.optJSONObject(StringDecoder.decode("", "")));
                    // primarySize receives the same ImageSlot object as firstImage, not a copy, so
                    // a change through one field is seen through the other.
                    Config.setPrimarySize(config, config.firstImage);
                }
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    config.secondImage = new ImageSlot(json.optJSONObject(StringDecoder.decode("", "")));
                    Config.setSecondarySize(config, config.secondImage);
                }
                Config.setOverlays(config, Transform.parseArray(json.optJSONArray(StringDecoder.decode("", ""))));
                Config.setShadows(config, Transform.parseArray(json.optJSONArray(StringDecoder.decode("", ""))));
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    config.nameStyle = new NameStyle(json.optJSONObject(StringDecoder.decode("", "")));
                    // nameStyle and primaryStyle likewise end up referring to one shared object.
                    Config.setPrimaryStyle(config, config.nameStyle);
                }
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    Config.setSecondaryStyle(config, new TextStyle(json.optJSONObject(StringDecoder.decode("", ""))));
                }
                // The value is thrown away, but getInt still runs, so this key must exist and be
                // numeric or the load fails.
                Config.echoInt(config, json.getInt(StringDecoder.decode("", "")));
                // Columns and rows are required in the same way; pages below is optional and stays
                // 0 when absent.
                Config.setColumns(config, json.getInt(StringDecoder.decode("", "")));
                Config.setRows(config, json.getInt(StringDecoder.decode("", "")));
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    Config.setPages(config, json.getInt(StringDecoder.decode("", "")));
                }
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    // Every element must convert to an int; a single non-numeric entry throws and
                    // aborts the whole load.
                    JSONArray indicesArray = json.getJSONArray(StringDecoder.decode("", ""));
                    int[] indices = new int[indicesArray.length()];
                    for (int i = 0; i < indicesArray.length(); i++) {
                        indices[i] = indicesArray.getInt(i);
                    }
                    Config.setIndices(config, indices);
                }
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    JSONArray names = json.getJSONArray(StringDecoder.decode("", ""));
                    // Each listed name maps to two sibling keys built by appending fixed suffixes
                    // to the name. One holds a required size object and the other a required
                    // transform array. A name that is listed twice is parsed twice, and the later
                    // entry replaces the earlier one in the map.
                    Map<String, LayerEntry> map = new HashMap<>(names.length());
                    for (int i = 0; i < names.length(); i++) {
                        String key = names.getString(i);
                        LayerEntry entry = new LayerEntry();
                        LayerEntry.setSize(entry, new SizeInfo(json.getJSONObject(key + StringDecoder.decode("", ""))));
                        LayerEntry.setTransforms(entry, Transform.parseArray(json.getJSONArray(key + StringDecoder.decode("", ""))));
                        map.put(key, entry);
                    }
                    // layers stays null when the name list is absent.
                    config.layers = map;
                }
                // Only the exact value 1 turns autoplay on; 0, 2 or a missing key all give false.
                boolean autoPlay = json.optInt(StringDecoder.decode("", ""), 0) == 1;
                // Ratios are stored as percentages
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    // The stored int is divided by 100 with no clamping, so 25 becomes 0.25f and
                    // 150 becomes 1.5f.
                    Config.setStartRatio(config, json.getInt(StringDecoder.decode("", "")) * 1.0f / 100.0f);
                }
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    Config.setMiddleRatio(config, json.getInt(StringDecoder.decode("", "")) * 1.0f / 100.0f);
                }
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    Config.setEndRatio(config, json.getInt(StringDecoder.decode("", "")) * 1.0f / 100.0f);
                }
                Config.setAutoPlay(config, autoPlay);
                // The frame rate defaults to 12 when the key is missing.
                Config.setFrameRate(config, json.optInt(StringDecoder.decode("", ""), 12));
                Config.setStartIndex(config, json.optInt(StringDecoder.decode("", ""), 1));
                // This is copied after startIndex is set, so defaultCount mirrors the parsed
                // value, or 1 when the key is absent.
                config.defaultCount = config.startIndex;
                // When the key is absent, the default of 12 here replaces the field initializer's
                // 0.
                Config.setDuration(config, json.optInt(StringDecoder.decode("", ""), 12));
                if (!json.isNull(StringDecoder.decode("", ""))) {
                    // When the key is absent, repeatCount keeps its field default of 3.
                    Config.setRepeatCount(config, json.getInt(StringDecoder.decode("", "")));
                }
                Config.setOffset(config, json.optInt(StringDecoder.decode("", ""), -1));
                return config;
            }
            // This point is reached only when the read returned fewer bytes than expected. The
            // count that was expected is appended to the logged message.
            input.close();
            logError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + available);
        } catch (JSONException e) {
            e.printStackTrace();
            logError(StringDecoder.decode("", ""), e.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            logError(StringDecoder.decode("", ""), e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            logError(StringDecoder.decode("", ""), e.toString());
        }
        // Every failure path falls through to this null, so callers must check the result before
        // using it.
        return null;
    }

    /**
     * Both the tag and the message get a fixed prefix. Any exception raised while logging is
     * swallowed so that reporting an error cannot itself break the load path.
     */
    public static void logError(String tag, String msg) {
        try {
            AppUtils.logErrorWithTag(StringDecoder.decode("", "") + tag, StringDecoder.decode("", "") + msg);
        } catch (Exception ignored) {
        }
    }

    /**
     * A plain mutable holder filled only by loadConfig. Each static setter assigns one field and
     * returns the same value, and the field initializers are the defaults left in place when
     * optional keys are missing.
     */
    public static class Config {
        public boolean autoPlay;
        public Transform[] frames;
        public Transform[] keyframes;
        public SizeInfo primarySize;
        public SizeInfo secondarySize;
        public Transform[] overlays;
        public Transform[] shadows;
        public Map<String, LayerEntry> layers;
        public TextStyle primaryStyle;
        public TextStyle secondaryStyle;
        public int columns;
        public int rows;
        public int pages;
        public int[] indices;
        public int frameRate;
        public int startIndex = 1;
        public int duration = 0;
        public int repeatCount = 3;
        public float startRatio = 0.0f;
        public float middleRatio = 0.0f;
        public float endRatio = 0.0f;
        public int offset = -1;
        // GiftOverlay's names for the first text style, the two image frames and the play count
        public NameStyle nameStyle;
        public ImageSlot firstImage;
        public ImageSlot secondImage;
        public int defaultCount = 1;

        public static Transform[] setFrames(Config instance, Transform[] value) {
            instance.frames = value;
            return value;
        }

        public static int setRows(Config instance, int value) {
            instance.rows = value;
            return value;
        }

        public static Transform[] setKeyframes(Config instance, Transform[] value) {
            instance.keyframes = value;
            return value;
        }

        public static int setPages(Config instance, int value) {
            instance.pages = value;
            return value;
        }

        public static int[] setIndices(Config instance, int[] value) {
            instance.indices = value;
            return value;
        }

        public static float setStartRatio(Config instance, float value) {
            instance.startRatio = value;
            return value;
        }

        public static float setMiddleRatio(Config instance, float value) {
            instance.middleRatio = value;
            return value;
        }

        public static float setEndRatio(Config instance, float value) {
            instance.endRatio = value;
            return value;
        }

        public static boolean setAutoPlay(Config instance, boolean value) {
            instance.autoPlay = value;
            return value;
        }

        public static int setFrameRate(Config instance, int value) {
            instance.frameRate = value;
            return value;
        }

        public static int setStartIndex(Config instance, int value) {
            instance.startIndex = value;
            return value;
        }

        public static SizeInfo setPrimarySize(Config instance, SizeInfo value) {
            instance.primarySize = value;
            return value;
        }

        public static int setDuration(Config instance, int value) {
            instance.duration = value;
            return value;
        }

        public static int setRepeatCount(Config instance, int value) {
            instance.repeatCount = value;
            return value;
        }

        public static int setOffset(Config instance, int value) {
            instance.offset = value;
            return value;
        }

        public static SizeInfo setSecondarySize(Config instance, SizeInfo value) {
            instance.secondarySize = value;
            return value;
        }

        public static Transform[] setOverlays(Config instance, Transform[] value) {
            instance.overlays = value;
            return value;
        }

        public static Transform[] setShadows(Config instance, Transform[] value) {
            instance.shadows = value;
            return value;
        }

        public static TextStyle setPrimaryStyle(Config instance, TextStyle value) {
            instance.primaryStyle = value;
            return value;
        }

        public static TextStyle setSecondaryStyle(Config instance, TextStyle value) {
            instance.secondaryStyle = value;
            return value;
        }

        public static int setColumns(Config instance, int value) {
            instance.columns = value;
            return value;
        }

        // Returns the value without storing it
        public static int echoInt(Config instance, int value) {
            return value;
        }
    }

    /**
     * Every field is optional: optString yields an empty string and optInt yields 0 when a key is
     * missing, so this constructor does not throw for absent keys.
     */
    public static class BaseInfo {
        public String name;
        public String label;
        public int order;
        public int index;
        public int tier;
        public int mode;

        public BaseInfo(JSONObject json) throws JSONException {
            this.name = json.optString(StringDecoder.decode("", ""));
            this.label = json.optString(StringDecoder.decode("", ""));
            this.order = json.optInt(StringDecoder.decode("", ""));
            this.index = json.optInt(StringDecoder.decode("", ""));
            this.tier = json.optInt(StringDecoder.decode("", ""));
            this.mode = json.optInt(StringDecoder.decode("", ""));
        }
    }

    /**
     * Width, height and depth are required through getInt. A missing one throws JSONException,
     * which propagates out of loadConfig's parsing into its catch and makes the load return null.
     */
    public static class SizeInfo extends BaseInfo {
        public int width;
        public int height;
        public int depth;

        public SizeInfo(JSONObject json) throws JSONException {
            super(json);
            this.width = json.getInt(StringDecoder.decode("", ""));
            this.height = json.getInt(StringDecoder.decode("", ""));
            this.depth = json.getInt(StringDecoder.decode("", ""));
        }
    }

    /** The frame of an image drawn into the animation (first: the gift's image, second: the sender's avatar). */
    public static class ImageSlot extends SizeInfo {
        /**
         * Adds no fields and parses exactly as SizeInfo does; the subtype only marks which slot
         * the object fills.
         */
        public ImageSlot(JSONObject json) throws JSONException {
            super(json);
        }
    }

    /** The first text's style; mode 1 shows the sender's name. */
    public static class NameStyle extends TextStyle {
        /**
         * Parses exactly as TextStyle does; it exists so the Config can keep this style under its
         * own type as well.
         */
        public NameStyle(JSONObject json) throws JSONException {
            super(json);
        }
    }

    /**
     * Filled by loadConfig through its static setters, one entry for each listed layer name.
     */
    public static class LayerEntry {
        public SizeInfo size;
        public Transform[] transforms;

        public static SizeInfo setSize(LayerEntry instance, SizeInfo value) {
            instance.size = value;
            return value;
        }

        public static Transform[] setTransforms(LayerEntry instance, Transform[] value) {
            instance.transforms = value;
            return value;
        }
    }

    public static class TextStyle extends BaseInfo {
        public int fontSize;
        public String fontName;
        public int color;

        /**
         * All three fields are optional, defaulting to a font size of 0, an empty font name and a
         * color of 0.
         */
        public TextStyle(JSONObject json) throws JSONException {
            super(json);
            this.fontSize = json.optInt(StringDecoder.decode("", ""));
            this.fontName = json.optString(StringDecoder.decode("", ""));
            this.color = json.optInt(StringDecoder.decode("", ""), 0);
        }
    }

    public static class Transform {
        public float scaleX;
        public float scaleY;
        public float translateX;
        public float translateY;
        public float rotation;
        public float pivotX;
        public float pivotY;

        /**
         * All seven values are required doubles that are narrowed to float. A missing or
         * non-numeric one throws, so a single bad object fails its whole array.
         */
        public Transform(JSONObject json) throws JSONException {
            this.scaleX = (float) json.getDouble(StringDecoder.decode("", ""));
            this.scaleY = (float) json.getDouble(StringDecoder.decode("", ""));
            this.translateX = (float) json.getDouble(StringDecoder.decode("", ""));
            this.translateY = (float) json.getDouble(StringDecoder.decode("", ""));
            this.rotation = (float) json.getDouble(StringDecoder.decode("", ""));
            this.pivotX = (float) json.getDouble(StringDecoder.decode("", ""));
            this.pivotY = (float) json.getDouble(StringDecoder.decode("", ""));
        }

        /**
         * A null array gives null, while an empty array gives a zero-length result; callers can
         * therefore tell an absent key from an empty list.
         */
        public static Transform[] parseArray(JSONArray array) throws JSONException {
            if (array == null) {
                return null;
            }
            Transform[] transforms = new Transform[array.length()];
            for (int i = 0; i < array.length(); i++) {
                transforms[i] = new Transform(array.getJSONObject(i));
            }
            return transforms;
        }
    }
}
