/*
 * Static helpers for reading JSON: one builds a typed array from a JSONArray, and two read int
 * fields with null-tolerant defaults.
 */
package app.json2;

import com.vk.sdk.api.model.VKApiModel;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    /**
     * Вспомогательный метод для парсинга массивов.
     * @param array исходные данные
     * @param type тип массива
     * @return массив распарсенных моделей
     */
    public static Object parseModelArray(JSONArray array, Class type) throws JSONException {
        // type must be an array class. A JSONObject element becomes a new instance of the
        // component type, filled by its parse, when that type is a VKApiModel; any other element
        // is stored unchanged.
        Object result = Array.newInstance(type.getComponentType(), array.length());
        Class elementType = type.getComponentType();
        try {
            for (int i = 0; i < array.length(); i++) {
                Object value = array.opt(i);
                if (VKApiModel.class.isAssignableFrom(elementType) && value instanceof JSONObject) {
                    value = ((VKApiModel) elementType.newInstance()).parse((JSONObject) value);
                }
                Array.set(result, i, value);
            }
        } catch (InstantiationException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalAccessException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        return result;
    }

    /**
     * True only when key holds 1; a null root, a missing key or any other value gives false.
     */
    public static boolean isFlagSet(JSONObject root, String key) {
        return root != null && root.optInt(key, 0) == 1;
    }

    public static int optIntOrZero(JSONObject root, String key) {
        return root == null ? 0 : root.optInt(key, 0);
    }
}
