/*
 * Sends one string payload as the only parameter and parses the JSON reply into a SourceInfo body.
 */
package app.net3;

import android.text.TextUtils;

import app.vcall.ninebeam.VcallUtils;
import app.data2.SourceInfo;
import app.listener2.Callback;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRequest extends ApiManager.BaseRequest {

    public String payload;

    /**
     * A null callback is replaced by a NoopListener, so the listener field is never null.
     */
    public SimpleRequest(String str, Callback callback) {
        super(true);
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
        this.payload = str;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode("", ""), this.payload);
        return hashMap;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String str) {
        // Returns 1 when the text parses into a SourceInfo, which is stored as body. An empty text
        // or a JSONException returns 2 and leaves body as it was.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            this.body = SourceInfo.parse(new JSONObject(str));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        return null;
    }
}
