/*
 * Turns a JSON response string into a list of banner items, in one of two shapes. parse reads an
 * array of item objects. parseBackBanner reads a single object and gives it the fixed
 * BACK_USER_BANNER_BANNERID as its id. Both methods set the data list before parsing, so empty
 * input, a missing field or malformed JSON yields an empty list rather than null. getDefaultData
 * then picks the first item.
 */
package com.valnelor.tasksystem.banner;

import android.text.TextUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskSystemBannerData {

    /**
     * Null only on instances built outside parse and parseBackBanner.
     */
    public ArrayList<TaskSystemBannerItemData> data;

    /**
     * Neither parse method sets this field.
     */
    public String order;
    public static final int BANNER_NOT_EXISTED = 2;
    public static final String BACK_USER_BANNER_BANNERID = StringDecoder.decode("", "");

    public TaskSystemBannerItemData getDefaultData() {
        TaskSystemBannerItemData itemData = null;
        // Returns null when the list is null or empty, so callers must check the result.
        if (data != null && data.size() > 0) {
            itemData = data.get(0);
        }
        return itemData;
    }

    public static TaskSystemBannerData parse(String jsonStr) {
        TaskSystemBannerData task = new TaskSystemBannerData();
        ArrayList<TaskSystemBannerItemData> taskItems = new ArrayList<TaskSystemBannerItemData>();
        task.data = taskItems;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
                if (array != null) {
                    // An array entry that is not an object still adds an item with every field
                    // null, so item positions keep matching the array indices.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject j = array.optJSONObject(i);
                        TaskSystemBannerItemData item = new TaskSystemBannerItemData();
                        if (j != null) {
                            // optString returns an empty string for a missing key, so a parsed
                            // object's fields are never null.
                            item.id = j.optString(StringDecoder.decode("", ""));
                            item.title = j.optString(StringDecoder.decode("", ""));
                            item.img = j.optString(StringDecoder.decode("", ""));
                            item.url = j.optString(StringDecoder.decode("", ""));
                            item.type = j.optString(StringDecoder.decode("", ""));
                            item.status = j.optString(StringDecoder.decode("", ""));
                            item.order = j.optString(StringDecoder.decode("", ""));
                            item.extra = j.optString(StringDecoder.decode("", ""));
                            item.dynamic_img = j.optString(StringDecoder.decode("", ""));
                        }
                        taskItems.add(item);
                    }
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, because the opt calls return
                // defaults. Malformed input therefore leaves the list empty.
                e.printStackTrace();
            }
        }
        return task;
    }

    public static TaskSystemBannerData parseBackBanner(String jsonStr) {
        TaskSystemBannerData task = new TaskSystemBannerData();
        ArrayList<TaskSystemBannerItemData> taskItems = new ArrayList<TaskSystemBannerItemData>();
        task.data = taskItems;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // Reads a single nested object, so at most one item is produced.
                JSONObject array = json.optJSONObject(StringDecoder.decode("", ""));
                if (array != null) {
                    TaskSystemBannerItemData item = new TaskSystemBannerItemData();
                    // The id is fixed rather than read from the JSON, so callers can recognise
                    // this banner by its id.
                    item.id = BACK_USER_BANNER_BANNERID;
                    item.title = array.optString(StringDecoder.decode("", ""));
                    item.img = array.optString(StringDecoder.decode("", ""));
                    item.url = array.optString(StringDecoder.decode("", ""));
                    item.type = array.optString(StringDecoder.decode("", ""));
                    item.status = array.optString(StringDecoder.decode("", ""));
                    item.order = array.optString(StringDecoder.decode("", ""));
                    item.extra = array.optString(StringDecoder.decode("", ""));
                    item.dynamic_img = array.optString(StringDecoder.decode("", ""));
                    taskItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return task;
    }
}
