/*
 * Requests a list of feed entries for a user and builds a BnhResult from the reply. getExtraParams
 * puts the user id, an optional second id, the type and one default entry into a query string.
 * parseResponse requires status 200 and a data object. It parses each element of the data object's
 * array through FeedEntry.parse and gives every parsed entry the group's name string as desc. It
 * then sets the result's name and items, stores the result in body and returns 1; any other case
 * returns 2.
 */
package app.location;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.FeedEntry;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;
import app.util2.FormEncoder;
import app.vcall.ninebeam.VcallUtils;
import recommend.model.BnhResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListRequest extends ApiManager.BaseRequest {
    public int type;
    public String userId;
    public String otherId;

    public TaskListRequest(String str, String str2, int i, Callback callback) {
        super(false);
        this.type = i;
        this.userId = str;
        // The second constructor argument is not stored, and otherId starts null, so the extra id
        // is sent only if a caller assigns the public field first.
        this.otherId = null;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap extraParams = new HashMap<>();
        extraParams.put(StringDecoder.decode("", ""), this.userId);
        // The second id is added only when it is non-empty and differs from userId, so the same id
        // is never sent twice.
        if (!TextUtils.isEmpty(this.otherId) && !TextUtils.equals(this.userId, this.otherId)) {
            extraParams.put(StringDecoder.decode("", ""), this.otherId);
        }
        String typeKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.type, "", extraParams, typeKey);
        extraParams.put(ViewHelper.putDefaultValue(extraParams, StringDecoder.decode("", ""), "", ""),
                StringDecoder.decode("", ""));
        return FormEncoder.buildQueryString(extraParams);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                if (optJSONObject != null) {
                    BnhResult result = new BnhResult();
                    ArrayList<FeedEntry> arrayList = new ArrayList<>();
                    JSONArray optJSONArray = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
                    String optString = optJSONObject.optString(StringDecoder.decode("", ""));
                    // A missing or empty array still produces a successful result with an empty
                    // items list.
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                            // Elements that are not JSON objects are skipped. For an array of
                            // three elements where one is a number, two entries are added.
                            if (optJSONObject2 != null) {
                                FeedEntry parse = FeedEntry.parse(optJSONObject2);
                                if (parse != null) {
                                    parse.desc = optString;
                                }
                                // This runs even when FeedEntry.parse returns null, so items can
                                // hold null elements.
                                arrayList.add(parse);
                            }
                        }
                    }
                    result.name = optString;
                    result.items = arrayList;
                    this.body = result;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
