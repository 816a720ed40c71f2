/*
 * Describes a request whose response is parsed into a body plus a status number for the base
 * request class. Parsing returns 1 with a BuyPrivateLivePrivilegeResult body when the response
 * code field is 200. It returns 4 when that field is 404, and 2 for empty text, malformed JSON or
 * any other code.
 */
package app.live.ui;

import android.text.TextUtils;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import com.hl.live.activity.model.BuyPrivateLivePrivilegeResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyPrivilegeRequest extends ApiManager.BaseRequest {
    public BuyPrivilegeRequest(Callback callback) {
        super(false);
        this.listener = callback;
    }

    public String getExtraParams() { return null; }

    public String getPath() {
        StringBuilder builder = new StringBuilder();
        return VcallUtils.buildPath(builder, "", "");
    }

    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 404) {
                return 4;
            }
            if (code != 200) {
                // For a code other than 200 or 404, the body is the raw JSON object read under a
                // decoded key, not a parsed result.
                this.body = json.optJSONObject(StringDecoder.decode("", ""));
                return 2;
            } else {
                this.body = BuyPrivateLivePrivilegeResult.fromJson(json.optJSONObject(StringDecoder.decode("", "")));
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public Map<String, String> getParams() { return null; }
}
