/*
 * Sends two integer ids as query parameters and keeps the reply as a raw JSONObject in body.
 * Parameters go only through getExtraParams, since getParams returns null.
 */
package app.net.aggregate;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SequenceRequest extends ApiManager.BaseRequest {
    public int firstId;
    public int secondId;

    public SequenceRequest(int firstId, int secondId, Callback callback) {
        super(true);
        this.firstId = firstId;
        this.secondId = secondId;
        if (callback != null) {
            this.listener = callback;
        } else {
            // A null callback is replaced with a NoopListener bound to this request, so listener
            // is never null after construction.
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public int parseResponse(String responseStr) {
        if (TextUtils.isEmpty(responseStr)) {
            // Empty or null replies give 2. Any other reply gives 1, and body is left unchanged if
            // the text is not valid JSON.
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
        final HashMap<String, String> params = new HashMap<>();
        // The key for firstId is the string returned by UiHelper.putAndBuild. That call is handed
        // params, so it may add entries of its own before firstId is stored.
        String firstKey = UiHelper.putAndBuild("", "", params,
                ViewHelper.putDefaultValue(params, StringDecoder.decode("", ""), "", ""), "",
                "");
        VcallUtils.putIntEntry(new StringBuilder(), firstId, "", params, firstKey);
        String secondKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), secondId, "", params, secondKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
