package com.im.imlogic;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** JSON helpers of the IM layer: a model read from JSON, and a JSON object's fields as a string map. */
public class IMJsonHelper {

    private static final Gson GSON = new Gson();

    /** The model that the JSON text describes; null when the text is not such a model. */
    public static <T> T modelFromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty() || cls == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The fields of a JSON object, each value as its text; null when the text is no JSON object. */
    public static Map<String, String> toStringKVMap(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                if (value != null && value != JSONObject.NULL) {
                    map.put(key, String.valueOf(value));
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The same, for UTF-8 JSON bytes. */
    public static Map<String, String> toStringKVMap(byte[] json) {
        return json == null ? null : toStringKVMap(new String(json, StandardCharsets.UTF_8));
    }
}
