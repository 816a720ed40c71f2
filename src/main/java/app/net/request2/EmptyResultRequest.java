/*
 * Signed request with no parameters whose response only has to parse as JSON. Any non-empty
 * content that parses sets body to an empty EmptyResult and returns 1. Empty content or a
 * JSONException returns 2.
 */
package app.net.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import app.listener2.Callback;
import util.strings.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyResultRequest extends ApiManager.BaseRequest {

    public static class EmptyResult {
    }

    public EmptyResultRequest(Callback callback) {
        super(true);
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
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

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            // The nested object is looked up but discarded, so its absence does not fail the
            // request; only a top-level parse error does.
            new JSONObject(content).optJSONObject(StringDecoder.decode("", ""));
            this.body = new EmptyResult();
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
