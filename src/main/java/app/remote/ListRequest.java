/*
 * Requests a list of stream entries for a key and builds a ListResult holding the parsed
 * StreamInfo items and a PageInfo profile. getExtraParams sends the key plus one fixed pair.
 * parseResponse needs a status of 200 and a nested data object, then parses the profile, an
 * optional promo config and the stream array. Each stream's isLive is set from includeDetails.
 * When the key equals the signed-in user's id, a stream whose room id matches the profile's room
 * id is also marked as a replay.
 */
package app.remote;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.model9.StreamInfo;

import app.page.PageInfo;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest {
    public String key;
    public boolean includeDetails;

    public ListRequest(String key, boolean includeDetails) {
        super(false);
        this.key = key;
        this.includeDetails = includeDetails;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), key);
        // Both the key and the value of this second entry come from decoding, so it does not
        // depend on any field of the request.
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int status = json.optInt(StringDecoder.decode("", ""));
            ListResult result = new ListResult();
            int ret = 2;

            if (status == 200) {
                ret = 1;
                JSONObject dataObj = json.optJSONObject(StringDecoder.decode("", ""));
                // A 200 reply without the data object returns 2 early, before body is assigned.
                if (dataObj == null) {
                    return 2;
                }
                JSONObject profileObj = dataObj.optJSONObject(StringDecoder.decode("", ""));
                PageInfo profile = PageInfo.parse(profileObj);

                JSONObject configObj = dataObj.optJSONObject(StringDecoder.decode("", ""));
                StreamInfo.PromoInfo config = StreamInfo.PromoInfo.parse(configObj);

                JSONArray streamArray = dataObj.optJSONArray(StringDecoder.decode("", ""));
                // A missing or empty array leaves items as the empty list that ListResult creates,
                // not null.
                if (streamArray != null && streamArray.length() > 0) {
                    int len = streamArray.length();
                    ArrayList<StreamInfo> streams = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        JSONObject streamObj = streamArray.optJSONObject(i);
                        StreamInfo info = StreamInfo.parse(streamObj);

                        // A null config is not written, so whatever StreamInfo.parse set for
                        // config stays in place.
                        if (config != null) {
                            info.config = config;
                        }

                        info.isLive = includeDetails;
                        String currentUserId = UserManager.instance.getUserId();

                        // Example: if the key equals the current user id and the profile's room id
                        // equals this stream's room id, isReplay is set. For any other key this
                        // code leaves it untouched.
                        if (TextUtils.equals(this.key, currentUserId)) {
                            if (profile != null && TextUtils.equals(info.roomId, (String) profile.roomId)) {
                                info.isReplay = true;
                            }
                        }
                        streams.add(info);
                    }
                    result.items = streams;
                }
                result.profile = profile;
            }
            this.body = result;
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    public static class ListResult {
        public ArrayList<StreamInfo> items = new ArrayList<>();
        public PageInfo profile;
    }
}
