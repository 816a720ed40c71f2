/*
 * Parses a JSON object string into a list of ParsedItem, reading one array field for the items and
 * one number field used as every item's score. Each array element is parsed again as its own
 * object; its name field and raw text are kept. It is added only when a nested object two levels
 * down exists, whose category string becomes the label. Empty input, invalid JSON, or a missing or
 * empty array return null rather than an empty list. Elements that fail to parse are skipped.
 */
package jsonparse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

public class JsonParser2 {


    /**
     * One accepted element: label from the nested category, name from the element's top level,
     * score from the root, and rawJson as the element's text.
     */
    public static class ParsedItem {
        public String label;
        public String name;
        public double score;
        public String rawJson;
    }

    public static List<ParsedItem> parseItems(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return null;
        }

        JSONArray itemsArray = jsonObject.optJSONArray(StringLookup.lookup("", ""));
        if (itemsArray == null) {
            return null;
        }

        if (itemsArray.length() == 0) {
            return null;
        }

        // optDouble gives NaN when the field is missing, so every item then has a NaN score.
        double score = jsonObject.optDouble(StringLookup.lookup("", ""));
        ArrayList<ParsedItem> parsedItemList = new ArrayList<>();
        for (int i = 0, count = itemsArray.length(); i < count; i++) {
            ParsedItem parsedItem = new ParsedItem();
            // An element whose text is not a JSON object fails to parse and is skipped by the
            // check below.
            String itemJsonString = itemsArray.optString(i);
            JSONObject itemJsonObject = null;
            try {
                itemJsonObject = new JSONObject(itemJsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (itemJsonObject == null) {
                continue;
            }
            JSONObject object1 = itemJsonObject.optJSONObject(StringLookup.lookup("", ""));
            String ocrName = itemJsonObject.optString(StringLookup.lookup("", ""));
            parsedItem.name = ocrName;
            parsedItem.rawJson = itemJsonString;

            if (object1 != null) {
                JSONObject object2 = object1.optJSONObject(StringLookup.lookup("", ""));
                if (object2 != null) {
                    String prop = StringLookup.lookup("", "");
                    JSONArray locationArray = object2.optJSONArray(prop);
                    int[] location = new int[2];
                    for (int j = 0, lenLocation = locationArray.length(); j < lenLocation; j++) {
                        location[j] = locationArray.optInt(j);
                    }

                    int type = object2.optInt(StringLookup.lookup("",""));
                    String category = object2.optString(StringLookup.lookup("",""));
                    String entity = object2.optString(StringLookup.lookup("",""));

                    parsedItem.label = category;
                    parsedItem.score = score;
                    // Only elements with both nested objects are added, so the list can be empty
                    // even when the array is not.
                    parsedItemList.add(parsedItem);
                }
            }
        }

        return parsedItemList;
    }
}
