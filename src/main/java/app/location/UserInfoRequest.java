/*
 * Fetches a page of user details for a media item and converts the reply into
 * RequestHelper.HomeData. The device id is captured from UserManager when the request is created.
 * getParams sends it with the media id, the URL-encoded title and the paging values. parseResponse
 * insists on status 200 and a data object; parseInfo then reads the label, type, title and a user
 * array into Detail objects. A missing required top-level field fails the whole parse, while a bad
 * user entry drops only that entry.
 */
package app.location;

import app.net3.NoopListener;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.RequestHelper;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiManager.BaseRequest {
    public String mediaId;
    public String title;
    public int pageIndex;
    public int pageSize;
    public String deviceId;

    public UserInfoRequest(String mediaId, String title, int pageIndex, int pageSize, Callback listener) {
        super(false);
        this.mediaId = mediaId;
        this.title = title;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        // The id is captured once here, so a later change of user does not reach this request.
        this.deviceId = UserManager.instance.getUserId();
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap params = new HashMap<>();
        // Any exception, such as one from URLEncoder, is swallowed, and the map is returned with
        // whatever entries were put before it.
        try {
            // String concatenation turns a null mediaId into the text "null".
            params.put(StringDecoder.decode("", ""), "" + this.mediaId);
            // The encoded text replaces title, so each call to getParams encodes the stored value
            // again.
            this.title = URLEncoder.encode(this.title, StringDecoder.decode("", ""));
            params.put(StringDecoder.decode("", ""), this.title);
            params.put(StringDecoder.decode("", ""), "" + this.pageIndex);
            params.put(StringDecoder.decode("", ""), "" + this.pageSize);
            params.put(StringDecoder.decode("", ""), this.deviceId);
        } catch (Exception e) {
        }
        return params;
    }

    @Override
    public int parseResponse(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            // getInt and getJSONObject throw when a field is missing or of the wrong type; the
            // catch turns that into 2.
            int code = root.getInt(StringDecoder.decode("", ""));
            if (code == 200) {
                JSONObject dataObj = root.getJSONObject(StringDecoder.decode("", ""));
                if (dataObj != null) {
                    this.body = this.parseInfo(dataObj);
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public final RequestHelper.HomeData parseInfo(JSONObject json) {
        RequestHelper.HomeData homeData = new RequestHelper.HomeData();
        homeData.label = json.optString(StringDecoder.decode("", ""));
        // type defaults to 1 and title to an empty string when absent; label also reads as empty
        // when absent.
        homeData.type = json.optInt(StringDecoder.decode("", ""), 1);
        homeData.title = json.optString(StringDecoder.decode("", ""), "");
        JSONArray userList = json.optJSONArray(StringDecoder.decode("", ""));
        ArrayList<RequestHelper.Detail> details = new ArrayList<>();
        for (int i = 0; i < userList.length(); i++) {
            try {
                // getString throws for a missing name, avatar or nickname, which drops just this
                // user and moves on to the next index.
                JSONObject userJson = userList.getJSONObject(i);
                RequestHelper.Detail detail = new RequestHelper.Detail();
                userJson.optInt(StringDecoder.decode("", ""), 0);
                detail.name = userJson.getString(StringDecoder.decode("", ""));
                detail.avatar = userJson.getString(StringDecoder.decode("", ""));
                detail.nickname = userJson.getString(StringDecoder.decode("", ""));
                detail.gender = userJson.optInt(StringDecoder.decode("", ""), 0);
                // Only a value of exactly 1 marks the user online; a missing value reads as 0,
                // which means offline.
                boolean online = userJson.optInt(StringDecoder.decode("", ""), 0) == 1;
                detail.online = online;
                // level and score default to -1 when absent, while rank and gender default to 0.
                detail.level = userJson.optInt(StringDecoder.decode("", ""), -1);
                detail.rank = userJson.optInt(StringDecoder.decode("", ""));
                detail.score = userJson.optInt(StringDecoder.decode("", ""), -1);
                details.add(detail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        homeData.users = details;
        return homeData;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    static {
        UiHelper.decodeAll("", "", "", "", "", "");
    }
}
