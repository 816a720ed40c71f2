/*
 * Paged API request that carries a page number and size, sends them as two integer parameters, and
 * parses the reply into a JSONObject. The constructor marks the request as signed and enabled and
 * stores the Callback in the inherited listener field. parseResponse fills the inherited body
 * field only when the reply is valid JSON.
 */
package app.net2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends ApiManager.BaseRequest {
    public int pageNo;
    public int pageSize;

    @Override
    public String getExtraParams() {
        return null;
    }

    public JsonRequest(int type, int pageNum, int pageSize, Callback listener) {
        super(true);
        this.pageNo = pageNum;
        this.pageSize = pageSize;
        this.listener = listener;
        needSign = true;
        enabled = true;
    }

    @Override
    public String getUrl() {
        String tmp1 = "";
        String tmp2 = "";
        StringBuilder builder = new StringBuilder(tmp1);
        return VcallUtils.buildPath(builder, tmp2, "");
    }

    @Override
    public Map<String, String> getParams() {
        // Each value goes into groupMap under its own decoded key through putIntEntry, pageSize
        // first and then pageNo, each with a fresh builder.
        Map<String, String> groupMap = new HashMap<String, String>();
        String key1 = StringDecoder.decode("", "");
        StringBuilder builder1 = new StringBuilder();
        VcallUtils.putIntEntry(builder1, pageSize, "", groupMap, key1);
        String key2 = StringDecoder.decode("", "");
        StringBuilder builder2 = new StringBuilder();
        VcallUtils.putIntEntry(builder2, pageNo, "", groupMap, key2);
        return groupMap;
    }

    @Override
    public int parseResponse(String response) {
        // Returns 2 for a null, empty or unparsable reply and leaves body untouched; returns 1
        // once body holds the parsed object.
        if (TextUtils.isEmpty(response)) {
            return 2;
        } else {
            try {
                body = new JSONObject(response);
                return 1;
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }
    }
}
