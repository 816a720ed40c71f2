/*
 * Holds one reply split into entries keyed by name and by numeric code.
 */
package app.chat2;

import java.util.HashMap;

import org.json.JSONObject;

public class InfoResult {
    public HashMap<String, JSONObject> infoByName = new HashMap<String, JSONObject>();
    public HashMap<Integer, JSONObject> infoById = new HashMap<Integer, JSONObject>();
}
