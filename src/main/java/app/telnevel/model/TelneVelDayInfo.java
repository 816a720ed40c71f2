/*
 * Builds a day entry from a JSON object, holding a list of TelneVelItem, a label and a count. A
 * null object leaves all three fields at their defaults.
 */
package app.telnevel.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class TelneVelDayInfo {
    public ArrayList<TelneVelItem> items;
    public String label;
    public int count;

    public TelneVelDayInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            // items stays null, not empty, when the array is missing or has no elements, so
            // readers must check for null.
            if (jsonArray!= null && jsonArray.length() > 0) {
                items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    // A non-object element gives null here, and TelneVelItem then keeps all its
                    // fields null.
                    TelneVelItem item = new TelneVelItem(obj);
                    items.add(item);
                }
            }
            label = jsonObject.optString(StringDecoder.decode("", ""));
            count = jsonObject.optInt(StringDecoder.decode("", ""));
        }
    }
}
