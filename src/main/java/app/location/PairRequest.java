/*
 * Sends two integer ids as request parameters, along with a default entry and, when flag is 1, one
 * more fixed entry. The whole JSON reply is kept as the body. getParams builds a new map on each
 * call. parseResponse accepts any non-empty reply that parses as a JSON object and does not check
 * a status field.
 */
package app.location;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PairRequest extends ApiManager.BaseRequest {
    public int firstId;
    public int secondId;
    public int flag;

    public PairRequest(int first, int second, Callback callback, int i) {
        super(true);
        this.firstId = first;
        this.secondId = second;
        this.flag = i;
        // The callback is stored as given, with no NoopListener fallback, so a null callback
        // leaves listener null.
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        String secondKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.secondId, "", params, secondKey);
        String firstKey = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.firstId, "", params, firstKey);
        params.put(ViewHelper.putDefaultValue(params, StringDecoder.decode("", ""), "", ""),
                StringDecoder.decode("", ""));

        // Only a flag of exactly 1 adds the extra entry; any other value leaves it out.
        if (this.flag == 1) {
            params.put(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
        }

        return params;
    }

    @Override
    public int parseResponse(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return 2;
            } else {
                // The whole parsed object becomes body, so callers must read the status and data
                // from it themselves.
                this.body = new JSONObject(str);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
