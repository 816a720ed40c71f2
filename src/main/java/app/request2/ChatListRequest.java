/*
 * Fetches a chat list for one user id from a path under AppConfig's root URL and turns the JSON
 * reply into a ChatList held in body. getExtraParams puts the user id into a map that
 * ChatUtils.getParams turns into a string. parseResponse reads a name, a description and two
 * arrays of ParsedItem. Before each entry of the second array is parsed, it is changed in place
 * with two int values taken from a matching entry of a third array.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.model.ParsedItem;
import app.net6.AppConfig;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListRequest extends BaseRequest {
    public String userId;

   public ChatListRequest(String userId, Callback callback) {
        super(false);
        this.userId = userId;
        listener = callback;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), userId);
        return ChatUtils.getParams(map);
    }

    @Override
    public int parseResponse(String resp) {
        if(TextUtils.isEmpty(resp)){
            return 2;
        }
        try {
            JSONObject json = new JSONObject(resp);
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            int code = json.optInt(StringDecoder.decode("", ""));
            // A missing data object is handled like a bad status code, so body stays unset and 2
            // is returned.
            if (code != 200 || data == null) {
                return 2;
            }
            ChatList bo = new ChatList();
            bo.name = data.optString(StringDecoder.decode("", ""));
            bo.description = data.optString(StringDecoder.decode("", ""));
            JSONArray selectSubArray = data.optJSONArray(StringDecoder.decode("", ""));
            JSONArray listArray = data.optJSONArray(StringDecoder.decode("", ""));
            JSONArray myRoomArray = data.optJSONArray(StringDecoder.decode("", ""));

            // items and subItems stay null, not empty lists, when their source array is missing or
            // empty.
            if (selectSubArray != null && selectSubArray.length() > 0) {
                bo.items = new ArrayList<ParsedItem>();
                for (int i = 0; i < selectSubArray.length(); i++) {
                    bo.items.add(ParsedItem.fromJson(selectSubArray.optJSONObject(i)));
                }
            }
            if (listArray != null && listArray.length() > 0) {
                bo.subItems = new ArrayList<ParsedItem>();
                for (int j = 0; j < listArray.length(); j++) {
                    // For each list entry the whole third array may be scanned, so the work grows
                    // with both lengths. List entries with no match are parsed unchanged.
                    if (myRoomArray != null && myRoomArray.length() > 0) {
                        for (int k = 0; k < myRoomArray.length(); k++) {
                            // copy two values from the first matching entry onto the list item
                            String matchValue = myRoomArray.optJSONObject(k).optString(StringDecoder.decode("", ""));
                            String itemValue = listArray.optJSONObject(j).optString(StringDecoder.decode("", ""));
                            // An empty string on either side never counts as a match, so two
                            // entries that both lack the key are not paired.
                            if (!TextUtils.isEmpty(matchValue) && !TextUtils.isEmpty(itemValue) && matchValue.equals(itemValue)) {
                                // put changes listArray's own JSONObject, so ParsedItem.fromJson
                                // below sees the copied values. A value missing on the matching
                                // entry is copied as 0, because optInt defaults to 0.
                                listArray.optJSONObject(j).put(StringDecoder.decode("", ""), myRoomArray.optJSONObject(k).optInt(StringDecoder.decode("", "")));
                                listArray.optJSONObject(j).put(StringDecoder.decode("", ""), myRoomArray.optJSONObject(k).optInt(StringDecoder.decode("", "")));
                                break;
                            }
                        }
                    }
                    bo.subItems.add(ParsedItem.fromJson(listArray.optJSONObject(j)));
                }
            }
            body = bo;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Result type placed in body: name and description come from the data object, items from the
     * first array and subItems from the changed second array.
     */
    public static class ChatList{
        public String name;
        public String description;
        public ArrayList<ParsedItem> items;
        public ArrayList<ParsedItem> subItems;
    }
}
