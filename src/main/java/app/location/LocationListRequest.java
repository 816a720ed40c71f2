/*
 * Requests a location list for a coordinate taken from an optional Location. It turns a response
 * with code 200 into LocationItem entries held in a LocationItemList body. Every item receives the
 * same response-level update time. A non-empty array also causes the raw response to be saved to
 * the TaskSystemManager storage path and handed to parseTaskList. Returns 1 on success and 2 for
 * empty, non-200 or malformed responses.
 */
package app.location;

import android.location.Location;
import android.text.TextUtils;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.util8.FileUtils;
import app.numfmt.ViewHelper;
import app.listener2.Callback;
import model.LocationItem;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.tasksystem.TaskSystemManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationListRequest extends ApiManager.BaseRequest {
    /**
     * 404.0 lies outside any valid longitude (-180..180) or latitude (-90..90). It stays in place
     * when the constructor gets a null Location, so the request then sends 404.0 for both
     * coordinates.
     */
    public double longitude = 404.0d;
    public double latitude = 404.0d;

    public static class LocationItemList {
        public ArrayList<LocationItem> items = new ArrayList<>();
    }

    public LocationListRequest(Location location, Callback callback) {
        super(false);
        if (location != null) {
            this.longitude = location.getLongitude();
            this.latitude = location.getLatitude();
        }
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String userKey = StringDecoder.decode("", "");
        // The longitude is stored under the key returned by ViewHelper.putCountAndGetString, which
        // also receives the UserManager instance, the map and the decoded user key. Concatenating
        // with "" renders the double as text, so 12.5 becomes "12.5".
        hashMap.put(ViewHelper.putCountAndGetString(UserManager.instance, hashMap, userKey, "", ""), this.longitude + "");
        String latitudeKey = StringDecoder.decode("", "");
        hashMap.put(latitudeKey, this.latitude + "");
        String defaultKey = StringDecoder.decode("", "");
        String defaultValue = StringDecoder.decode("", "");
        // The value returned by putDefaultValue, called on the same map, becomes the key for the
        // decoded default value.
        hashMap.put(ViewHelper.putDefaultValue(hashMap, defaultKey, "", ""), defaultValue);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        String codeKey = StringDecoder.decode("", "");
        String listKey = StringDecoder.decode("", "");
        try {
            JSONObject json = new JSONObject(str);
            if (json.optInt(codeKey) != 200) {
                return 2;
            }
            LocationItemList locationItemList = new LocationItemList();
            JSONArray array = json.optJSONArray(listKey);
            // The update time is read once from the top level, outside the loop, so all items
            // share it.
            String timeKey = StringDecoder.decode("", "");
            String updateTime = json.optString(timeKey);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element makes getJSONObject throw, which ends the parse with 2.
                    JSONObject itemJson = array.getJSONObject(i);
                    if (itemJson != null) {
                        LocationItem locationItem = new LocationItem();
                        String idKey = StringDecoder.decode("", "");
                        locationItem.id = itemJson.optInt(idKey);
                        String unusedKey = StringDecoder.decode("", "");
                        itemJson.optString(unusedKey);
                        String nameKey = StringDecoder.decode("", "");
                        locationItem.name = itemJson.optString(nameKey);
                        String addressKey = StringDecoder.decode("", "");
                        locationItem.address = itemJson.optString(addressKey);
                        String skippedKey = StringDecoder.decode("", "");
                        itemJson.optString(skippedKey);
                        String ignoredKey = StringDecoder.decode("", "");
                        itemJson.optString(ignoredKey);
                        String otherKey = StringDecoder.decode("", "");
                        itemJson.optString(otherKey);
                        String phoneKey = StringDecoder.decode("", "");
                        locationItem.phone = itemJson.optString(phoneKey);
                        String enabledKey = StringDecoder.decode("", "");
                        // enabled is true only for the integer 1. A missing field reads as 0 and
                        // gives false, and so does 2.
                        locationItem.enabled = itemJson.optInt(enabledKey) == 1;
                        String iconKey = StringDecoder.decode("", "");
                        locationItem.icon = itemJson.optString(iconKey);
                        String imageKey = StringDecoder.decode("", "");
                        locationItem.image = itemJson.optString(imageKey);
                        // Every item gets the same updateTime string, which is empty when the
                        // top-level field is absent.
                        locationItem.updateTime = updateTime;
                        locationItemList.items.add(locationItem);
                    }
                }
                TaskSystemManager instance = TaskSystemManager.getInstance();
                FileUtils.writeString(str, instance.getStoragePath());
                if (!TextUtils.isEmpty(str)) {
                    instance.parseTaskList(str);
                }
            }
            // body is set even when the array was missing or empty, so success can carry an empty
            // list.
            this.body = locationItemList;
            return 1;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
