/*
 * Wraps a JSONObject in a dynamic proxy that implements a chosen GraphObject interface, so that
 * interface's getters and setters read and write the object's keys. Factory.create builds the
 * proxy around a Handler, which serves calls in this order: Object methods first, then
 * GraphObject's own methods, then zero-argument get/is methods as reads and one-argument set
 * methods as writes. keyOf picks the key that a getter or setter uses, and convert turns a stored
 * value into the getter's return type. Views made by cast share their JSONObject, so a write
 * through one view shows in all of them.
 */
package com.hl.sdk.loginsdkjar.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A JSON object of the login server's answers, read through typed views: a view's getter getFooBar()
 * reads the property "foo_bar" (else "fooBar"), and getters of GraphObject types give views of nested objects.
 */
public interface GraphObject {

    /** The properties, nested objects and arrays as maps and lists. */
    Map<String, Object> asMap();

    /** The same object seen as another view. */
    <T extends GraphObject> T cast(Class<T> type);

    JSONObject getInnerJSONObject();

    /**
     * Uses the name as a raw key, with no name mapping, and unwraps the value: nested objects come
     * back as maps, arrays as lists and JSON null as null.
     */
    Object getProperty(String name);

    void setProperty(String name, Object value);

    final class Factory {
        private Factory() {
        }

        public static GraphObject create() {
            return create(new JSONObject(), GraphObject.class);
        }

        public static GraphObject create(JSONObject json) {
            return create(json, GraphObject.class);
        }

        public static <T extends GraphObject> T create(Class<T> type) {
            return create(new JSONObject(), type);
        }

        @SuppressWarnings("unchecked")
        public static <T extends GraphObject> T create(JSONObject json, Class<T> type) {
            final JSONObject inner = json != null ? json : new JSONObject();
            // Proxy accepts only interfaces as type, and the proxy implements only type, so type's
            // methods and the ones it inherits are what the Handler serves.
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new Handler(inner, type));
        }

        public static Map<String, Object> toMap(JSONObject json) {
            Map<String, Object> map = new HashMap<>();
            // Unwraps each value recursively, so the result holds only maps, lists, null and plain
            // values. It is a new map, so editing it leaves json unchanged.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, unwrap(json.opt(key)));
            }
            return map;
        }

        public static Object unwrap(Object value) {
            if (value == JSONObject.NULL) {
                return null;
            }
            if (value instanceof JSONObject) {
                return toMap((JSONObject) value);
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<Object> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(unwrap(array.opt(i)));
                }
                return list;
            }
            return value;
        }

        /** getFooBar / isFooBar / setFooBar -> "foo_bar". */
        public static String propertyName(String methodName) {
            // Strips one leading get, set or is. It then puts an underscore before every uppercase
            // letter except the first and lowercases that letter: getSsoToken gives sso_token,
            // isHive gives hive, and getUserID gives user_i_d.
            String name = methodName;
            if (name.startsWith("get") || name.startsWith("set")) {
                name = name.substring(3);
            } else if (name.startsWith("is")) {
                name = name.substring(2);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char ch = name.charAt(i);
                if (Character.isUpperCase(ch)) {
                    if (i > 0) {
                        builder.append('_');
                    }
                    builder.append(Character.toLowerCase(ch));
                } else {
                    builder.append(ch);
                }
            }
            return builder.toString();
        }

        static String camelName(String methodName) {
            String name = methodName.replaceFirst("^(get|set|is)", "");
            return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
        }

        /**
         * Tries the snake_case name, then camelCase, then camelCase all in lowercase, and returns
         * the first one json already has; for getSsoToken that is sso_token, then ssoToken, then
         * ssotoken. If none exists it falls back to snake_case, so a setter on a fresh object
         * writes snake_case keys.
         */
        static String keyOf(JSONObject json, String methodName) {
            String snake = propertyName(methodName);
            if (json.has(snake)) {
                return snake;
            }
            String camel = camelName(methodName);
            if (json.has(camel)) {
                return camel;
            }
            String lower = camel.toLowerCase();
            return json.has(lower) ? lower : snake;
        }

        static Object convert(Object value, Class<?> type) {
            // A missing key or JSON null gives zero or false for the listed primitives, because a
            // proxy that returns null for a primitive return type throws NullPointerException;
            // object types get null.
            if (value == null || value == JSONObject.NULL) {
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == long.class) return 0L;
                if (type == double.class) return 0d;
                if (type == float.class) return 0f;
                return null;
            }
            // A nested JSONObject read through a GraphObject-typed getter becomes a view over that
            // same nested object, so its setters write into the parent's tree.
            if (GraphObject.class.isAssignableFrom(type) && value instanceof JSONObject) {
                @SuppressWarnings("unchecked")
                Class<? extends GraphObject> graphType = (Class<? extends GraphObject>) type;
                return create((JSONObject) value, graphType);
            }
            if (type == String.class) {
                return value.toString();
            }
            if (type == int.class || type == Integer.class) {
                // Numbers are narrowed by Number's conversions, so 3.9 read as an int gives 3; a
                // string is trimmed and parsed, and one that is not a number throws
                // NumberFormatException out of the getter.
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
            }
            if (type == long.class || type == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
            }
            if (type == double.class || type == Double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
            }
            if (type == float.class || type == Float.class) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
            }
            if (type == boolean.class || type == Boolean.class) {
                // True for a Boolean true, for the text true in any case, or for the text 1; so a
                // stored number 1 reads as true, while 0 or 2 read as false.
                return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim()) || "1".equals(value.toString().trim());
            }
            // Matches only the exact declared types Map and List, and returns copies rather than
            // views.
            if (type == Map.class && value instanceof JSONObject) {
                return toMap((JSONObject) value);
            }
            if (type == List.class && value instanceof JSONArray) {
                return unwrap(value);
            }
            return value;
        }

        static final class Handler implements InvocationHandler {
            final JSONObject json;
            final Class<?> type;

            Handler(JSONObject json, Class<?> type) {
                this.json = json;
                this.type = type;
            }

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                int count = args == null ? 0 : args.length;
                // equals holds for two views over the same JSONObject instance whatever their
                // types, and hashCode follows that same identity, so the two agree.
                if (method.getDeclaringClass() == Object.class) {
                    switch (name) {
                        case "equals":
                            return proxy == args[0] || (args[0] != null && Proxy.isProxyClass(args[0].getClass())
                                    && Proxy.getInvocationHandler(args[0]) instanceof Handler
                                    && ((Handler) Proxy.getInvocationHandler(args[0])).json == json);
                        case "hashCode":
                            return System.identityHashCode(json);
                        default:
                            return type.getSimpleName() + json;
                    }
                }
                // GraphObject's own methods are matched by name first, so getInnerJSONObject
                // returns the object itself instead of being read as a key.
                switch (name) {
                    case "asMap":
                        return toMap(json);
                    case "cast":
                        @SuppressWarnings("unchecked")
                        Class<? extends GraphObject> target = (Class<? extends GraphObject>) args[0];
                        return create(json, target);
                    case "getInnerJSONObject":
                        return json;
                    case "getProperty":
                        return unwrap(json.opt((String) args[0]));
                    case "setProperty":
                        put((String) args[0], args[1]);
                        return null;
                    default:
                        break;
                }
                if (count == 0 && (name.startsWith("get") || name.startsWith("is"))) {
                    return convert(json.opt(keyOf(json, name)), method.getReturnType());
                }
                // Writes through keyOf, so it updates whichever key form is already present; any
                // other call, such as a getter with arguments, throws
                // UnsupportedOperationException.
                if (count == 1 && name.startsWith("set")) {
                    put(keyOf(json, name), args[0]);
                    return null;
                }
                throw new UnsupportedOperationException(method.toString());
            }

            /**
             * Stores a GraphObject as its inner JSONObject, so later writes through that view show
             * here. Stores null as JSONObject.NULL, because org.json's put with null removes the
             * key instead.
             */
            void put(String key, Object value) throws JSONException {
                if (value instanceof GraphObject) {
                    value = ((GraphObject) value).getInnerJSONObject();
                }
                json.put(key, value == null ? JSONObject.NULL : value);
            }
        }
    }
}
