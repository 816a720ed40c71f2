package app.beam.util;

import org.json.JSONException;
import org.json.JSONObject;

import app.commodity.Commodity;

/** Reads a commodity that a web page hands over as JSON text (the room's pay action). */
public class CommodityParser {

    /** The commodity in the JSON text, or null when the text is empty or not a commodity. */
    public static Commodity parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return Commodity.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
