/*
 * A signed API request whose reply must carry status 200 and a nested object. Two strings read
 * from that object are stored together as a Pair in body. An empty reply, a different status, a
 * missing nested object or malformed JSON all produce the failure code.
 */
package login.response;

import android.text.TextUtils;
import android.util.Pair;

import app.listener2.Callback;
import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应解析
 */
public class LoginResponseParser extends ApiManager.BaseRequest {

    public LoginResponseParser(Callback l) {
        super(true);
        // needSign is set here so that the base request signs this call.
        needSign = true;
        listener = l;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    // 返回 1 表示解析成功，2 表示失败
    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);

            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }

            json = json.optJSONObject(StringDecoder.decode("", ""));
            if (json == null) {
                return 2;
            }

            // optString does not throw for absent keys, so the Pair is built even when either
            // value is missing.
            String clientId = json.optString(StringDecoder.decode("", ""));
            String clientSecret = json.optString(StringDecoder.decode("", ""));
            // body is assigned only on the success path, so any failed parse leaves its previous
            // value in place.
            body = new Pair<>(clientId, clientSecret);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
