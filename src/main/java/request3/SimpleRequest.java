/*
 * ApiManager.BaseRequest subclass with only a token, a type and a mode; its reply is judged by the
 * top-level code alone. parseResponse stores an empty SimpleInfo in body and returns 1 when the
 * code is 200 and a nested object exists. Otherwise it returns 2.
 */
package request3;

import android.text.TextUtils;

import app.anim2.VCallSeatControl;
import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRequest extends ApiManager.BaseRequest {
    public String token;
    public int mode;
    public int type;

    public static class SimpleInfo {
    }

    public SimpleRequest(String token, int type, int mode, Callback callback) {
        super(false);
        this.token = token;
        this.mode = mode;
        this.type = type;
        this.needSign = true;
        // the given callback is not used; a listener bound to this request is set instead
        this.listener = new ApiManager.BaseRequest.NoopListener(this);
    }

    @Override
    public String getUrl() {
        return mode == VCallSeatControl.REQUEST_PERMISSION_CODE ? VcallUtils.buildPath(new StringBuilder(), "", "") : VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // Unlike AccountRequest, no value entry is added: the map holds the token plus the mode
        // and type entries from putIntEntry.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), token);
        StringBuilder sb = new StringBuilder();
        VcallUtils.putIntEntry(sb, mode, "", map, StringDecoder.decode("", ""));
        StringBuilder sb2 = new StringBuilder();
        VcallUtils.putIntEntry(sb2, type, "", map, StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String response) {
        // Null or empty responses return 2 before any parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        } else {
            try {
                JSONObject obj = new JSONObject(response);
                int code = obj.optInt(StringDecoder.decode("", ""));
                if (code == 200) {
                    // Only the presence of the nested object is checked; none of its fields are
                    // read.
                    SimpleInfo info = obj.optJSONObject(StringDecoder.decode("", "")) == null ? null : new SimpleInfo();
                    if (info != null) {
                        this.body = info;
                        return 1;
                    }
                }
            } catch (JSONException e) {
                // Parse failures are logged and end at the shared return 2.
                e.printStackTrace();
            }
            return 2;
        }
    }
}
