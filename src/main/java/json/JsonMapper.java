package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Maps a JSON record onto a property-access interface (RoomPropertyAccess, FondTagBo, FondBroadcastBo...):
 * each {@code access_NAME(value, mode)} reads the record's property NAME (mode 1: the value given is the
 * default) or writes it (mode 2: the value given is stored, and handed back). {@code getInnerJSONObject()}
 * hands back the record itself.
 */
public final class JsonMapper {
    public static final int MODE_GET = 1;
    public static final int MODE_SET = 2;
    public static final String ACCESS_PREFIX = "access_";

    /** The interfaces records have been mapped onto. */
    public static final HashSet<Class<?>> knownTypes = new HashSet<>();

    private JsonMapper() {
    }

    public static <T> T parse(Class<T> type, JSONObject json) {
        synchronized (knownTypes) {
            knownTypes.add(type);
        }
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new RecordHandler(json != null ? json : new JSONObject()));
        return type.cast(proxy);
    }

    public static <T> T fromJson(Class<T> type, JSONObject json) {
        return parse(type, json);
    }

    /** The records of a JSON array, each mapped onto the given interface (an empty list for no array). */
    public static class JsonList<T> extends ArrayList<T> {
        public JsonList(JSONArray array, Class<T> type) {
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    add(parse(type, item));
                }
            }
        }
    }

    static final class RecordHandler implements InvocationHandler {
        final JSONObject json;
        /** Values written that JSON can't hold as they are (lists of objects...). */
        final Map<String, Object> objects = new HashMap<>();

        RecordHandler(JSONObject json) {
            this.json = json;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            int argc = args == null ? 0 : args.length;
            if (method.getDeclaringClass() == Object.class) {
                switch (name) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return json.toString();
                }
            }
            if ("getInnerJSONObject".equals(name) && argc == 0) {
                return json;
            }
            if (name.startsWith(ACCESS_PREFIX) && argc == 2) {
                String key = name.substring(ACCESS_PREFIX.length());
                int mode = ((Number) args[1]).intValue();
                if (mode == MODE_SET) {
                    return write(key, args[0]);
                }
                return read(key, method.getReturnType(), args[0]);
            }
            throw new UnsupportedOperationException(name);
        }

        Object write(String key, Object value) throws JSONException {
            if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
                objects.remove(key);
                json.put(key, value);
            } else {
                objects.put(key, value);
            }
            return value;
        }

        Object read(String key, Class<?> type, Object fallback) {
            if (objects.containsKey(key)) {
                return objects.get(key);
            }
            if (!json.has(key) || json.isNull(key)) {
                return fallback;
            }
            if (type == String.class) {
                return json.optString(key, (String) fallback);
            } else if (type == int.class || type == Integer.class) {
                return json.optInt(key, fallback != null ? (Integer) fallback : 0);
            } else if (type == long.class || type == Long.class) {
                return json.optLong(key, fallback != null ? (Long) fallback : 0L);
            } else if (type == double.class || type == Double.class) {
                return json.optDouble(key, fallback != null ? (Double) fallback : 0D);
            } else if (type == float.class || type == Float.class) {
                return (float) json.optDouble(key, fallback != null ? (Float) fallback : 0F);
            } else if (type == boolean.class || type == Boolean.class) {
                return json.optBoolean(key, fallback != null && (Boolean) fallback);
            } else if (type.isInstance(json.opt(key))) {
                return json.opt(key);
            }
            return fallback;
        }
    }
}
