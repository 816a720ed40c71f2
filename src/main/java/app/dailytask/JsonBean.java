/*
 * Holds one string value parsed from JSON with Gson; fromJson2 returns null instead of throwing
 * when Gson rejects the input.
 */
package app.dailytask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonBean {
    public String value;

    public static class JsonItem {

    }


    public static JsonBean fromJson2(String jsonStr) {
        try {
            return new Gson().fromJson(jsonStr, JsonBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
