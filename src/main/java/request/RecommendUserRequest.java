package request;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.FeedEntry;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The users recommended to a new user to follow; the body is the list of FeedEntry. */
public class RecommendUserRequest extends ApiManager.BaseRequest {

    public RecommendUserRequest(Callback l) {
        super(false);
        listener = l;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(response);
            if (root.optInt(StringDecoder.decode("", "")) == 200) {
                List<FeedEntry> users = new ArrayList<>();
                JSONArray array = root.optJSONArray(StringDecoder.decode("", ""));
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        FeedEntry entry = item == null ? null : FeedEntry.parse(item);
                        if (entry != null) {
                            users.add(entry);
                        }
                    }
                }
                body = users;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
