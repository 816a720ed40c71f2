/*
 * Signed request for user info that carries an access token, device id and session id. Its
 * overrides give the path, send the three ids as an extra query string, and turn the JSON reply
 * into a UserInfoResult stored in body. parseResponse returns 1 on success and 2 on any failure.
 */
package app.ui8;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;

import app.util2.ChatUtils;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LegacyUserInfoRequest extends BaseRequest {

    public String accessToken;
    public String deviceId;
    public String sessionId;

    public LegacyUserInfoRequest(String accessToken, String deviceId, String sessionId, Callback listener) {
        super(true);
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.needSign = true;
        // With no caller listener a NoopListener built from this request is used, so the listener
        // field is never null.
        if(listener != null) {
            this.listener = listener;
        } else {
            this.listener = new BaseRequest.NoopListener(this);
        }
    }

    // the request's address: BaseRequest builds its url from getPath()
    @Override
    public String getPath() {
        return buildBody();
    }

    public String buildBody() {
        StringBuilder builder = new StringBuilder();
        // getPath returns this string, so the request path is whatever VcallUtils.buildPath
        // assembles from a fresh builder.
        return VcallUtils.buildPath(builder, "", "");
    }

    @Override
    public String getExtraParams() {
        // A null id still goes into the map, since HashMap accepts null values;
        // ChatUtils.buildQueryString then turns the map into the parameter string.
        HashMap params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.accessToken);
        params.put(StringDecoder.decode("", ""), this.deviceId);
        params.put(StringDecoder.decode("", ""), this.sessionId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        // Null or empty text counts as failure without any parsing.
        if(TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            int okCode = 200;
            // Success needs a top-level status of 200 and a data object; optInt yields 0 for a
            // missing key, so a reply without a status fails with 2.
            if(json.optInt(StringDecoder.decode("", "")) == okCode) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                if(data != null) {
                    UserInfoResult result = new UserInfoResult();
                    result.message = data.optString(StringDecoder.decode("", ""));
                    result.code = data.optInt(StringDecoder.decode("", ""));
                    data.optInt(StringDecoder.decode("", ""));
                    result.type = data.optInt(StringDecoder.decode("", ""));
                    // url is not read from the reply; it takes the request's own session id.
                    result.url = this.sessionId;
                    JSONObject extraJson = data.optJSONObject(StringDecoder.decode("", ""));
                    // Both nested objects are optional; when the user object is absent, avatar and
                    // nickname stay null.
                    if(extraJson != null) {
                        extraJson.optString(StringDecoder.decode("", ""));
                        extraJson.optString(StringDecoder.decode("", ""));
                        extraJson.optString(StringDecoder.decode("", ""));
                        extraJson.optInt(StringDecoder.decode("", ""));
                    }

                    JSONObject userJson = data.optJSONObject(StringDecoder.decode("", ""));
                    if(userJson != null) {
                        userJson.optString(StringDecoder.decode("", ""));
                        result.avatar = userJson.optString(StringDecoder.decode("", ""));
                        result.nickname = userJson.optString(StringDecoder.decode("", ""));
                        userJson.optString(StringDecoder.decode("", ""));
                    }

                    // The result is exposed through body, and 1 tells the caller parsing
                    // succeeded.
                    this.body = result;
                    return 1;
                }
            }
        }
        catch(JSONException e) {
            // Malformed JSON is logged here and falls through to the failure code 2.
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is given; the ids travel in getExtraParams.
        return null;
    }
}
