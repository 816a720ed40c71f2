/*
 * Describes a signed request whose query string carries a single entry and whose reply is kept as
 * a raw JSONObject in body. Parameters go only through getExtraParams, since getParams returns
 * null.
 */
package app.net.aggregate;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends ApiManager.BaseRequest {
    public JsonRequest(Callback callback) {
        super(false);
        // Set after super(false) runs, so this value holds whatever that constructor assigned.
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public int parseResponse(String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            // An empty or null reply yields 2. Any other reply yields 1, even when it is not valid
            // JSON, and in that case body keeps its earlier value.
            return 2;
        }
        try {
            body = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(ViewHelper.putDefaultValue(params, StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
