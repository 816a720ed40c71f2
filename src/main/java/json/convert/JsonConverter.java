/*
 * Recursively turns arbitrary Java values into objects that org.json containers accept. wrap
 * dispatches on the runtime type: collections and arrays become JSONArray, maps become JSONObject,
 * boxed primitives and strings pass through, and objects whose package name starts with a combined
 * prefix become their toString text. Every other value becomes null. toJsonArray and toJsonObject
 * call wrap on each element, so nested structures are converted by mutual recursion.
 */
package json.convert;

import app.lang.KeyCombiner;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

    // Converts a value into a form JSONObject/JSONArray accept; null for unsupported values
    public static Object wrap(Object o) {
        if (o == null) {
            return null;
        }
        // Existing JSON containers are returned as the same instance, not rebuilt.
        if (o instanceof JSONArray || o instanceof JSONObject) {
            return o;
        }
        // An exception anywhere below makes the whole value convert to null, including a
        // collection that failed partway.
        try {
            if (o instanceof Collection) {
                Collection<?> coll = (Collection<?>) o;
                JSONArray result = new JSONArray();
                for (Object obj : coll) {
                    result.put(wrap(obj));
                }
                return result;
            } else if (o.getClass().isArray()) {
                return toJsonArray(o);
            } else if (o instanceof Map) {
                return toJsonObject((Map) o);
            } else if (o instanceof Boolean ||
                    o instanceof Byte ||
                    o instanceof Character ||
                    o instanceof Double ||
                    o instanceof Float ||
                    o instanceof Integer ||
                    o instanceof Long ||
                    o instanceof Short ||
                    o instanceof String) {
                return o;
            } else if (o.getClass().getPackage().getName().startsWith(KeyCombiner.combine("", ""))) {
                return o.toString();
            }
        } catch (Exception e) {
            //ignored
            return null;
        }
        // A type matching no branch gives the same null as a failed conversion.
        return null;
    }

    public static JSONArray toJsonArray(Object array) throws JSONException {
        if (!array.getClass().isArray()) {
            throw new JSONException(KeyCombiner.combine("", "") + array.getClass());
        }
        // Array.get boxes primitive elements, so an int[] {1, 2} yields Integer values and becomes
        // [1,2].
        final int length = Array.getLength(array);
        JSONArray result = new JSONArray();
        for (int i = 0; i < length; ++i) {
            result.put(wrap(Array.get(array, i)));
        }
        return result;
    }

    public static JSONObject toJsonObject(Map<?, ?> edges) {
        JSONObject result = new JSONObject();
        try {
            for (Map.Entry<?, ?> entry : edges.entrySet()) {
                Object raw = entry.getValue();
                // A non-String key throws ClassCastException, which the outer catch absorbs, so
                // the loop stops and the entries added so far are returned.
                String key = (String) entry.getKey();
                if (key == null) {
                    // A null key also ends the loop through the outer catch.
                    throw new NullPointerException(KeyCombiner.combine("", ""));
                }
                try {
                    // A failed put skips only this entry, and a null wrapped value leaves no entry
                    // for the key.
                    result.put(key, wrap(raw));
                } catch (JSONException ignored) {
                }
            }
        } catch (Exception e) {
            //ignored
        }
        return result;
    }
}
