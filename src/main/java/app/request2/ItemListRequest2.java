/*
 * Requests the records for a group, user and token, and pairs the two nested objects of each
 * record as a TimedItem and a ParsedItem inside an ItemEntry. All three values travel only in the
 * signed query string, and getParams stays null. parseResponse returns 1 with body set only when
 * the code is 200, the result object exists and its array holds at least one element. Every other
 * case, including an empty array, returns 2 and leaves body unchanged.
 */
package app.request2;

import android.text.TextUtils;

import app.model.ParsedItem;
import app.model.TimedItem;
import app.net3.ApiManager;
import app.listener2.Callback;
import app.format2.UiHelper;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest2 extends ApiManager.BaseRequest {

    public final String groupId;

    public final String userId;
    public final String token;

    public ItemListRequest2(String groupId, String userId, String token, Callback listener) {
        super(false);

        this.groupId = groupId;
        this.userId = userId;
        this.token = token;
        this.needSign = true;
        // The listener is stored as given, with no NoopListener fallback.
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return UiHelper.buildUrl(new StringBuilder(), "", "") ;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {

        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode("", ""), groupId);
        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), token);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int retCode = json.optInt(StringDecoder.decode("", ""));
            if (retCode == 200) {
                JSONObject result = json.optJSONObject(StringDecoder.decode("", ""));
                if(result == null){
                    return 2;
                }
                JSONArray records = result.optJSONArray(StringDecoder.decode("", ""));
                // An empty or missing record array counts as failure: with zero records, control
                // falls through to return 2.
                if(records != null && records.length() > 0){
                    List<ItemEntry> list = new ArrayList<>();
                    for(int i =0, length = records.length(); i < length; i++){
                        ItemEntry item = new ItemEntry();
                        JSONObject jsonRecord = records.optJSONObject(i);
                        // Each nested object, found under its own decoded key, goes to its own
                        // fromJson, and may be null when that key is absent.
                        item.detail = TimedItem.fromJson(jsonRecord.optJSONObject(StringDecoder.decode("", "")));
                        item.extra = ParsedItem.fromJson(jsonRecord.optJSONObject(StringDecoder.decode("", "")));
                        list.add(item);
                    }
                    body = list;
                    return 1;
                }

            }


        } catch (JSONException e) {
            // The exception is swallowed: the decoded string and the message are discarded, and
            // control reaches return 2.
            StringDecoder.decode("", "");
            e.getMessage();
        }
        return 2;
    }


    /**
     * Holds the two parsed parts of one record, in the same order as the records array.
     */
    public static class ItemEntry {

        public TimedItem detail;

        public ParsedItem extra;
    }
}
