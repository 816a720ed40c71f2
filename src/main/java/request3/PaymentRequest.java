/*
 * ApiManager.BaseRequest subclass that carries a token, type, value, mode and a boolean flag, and
 * reads a JSON reply. parseResponse returns 1 after storing an ExtraInfo in body when the reply
 * has code 200 and a nested object. It returns 2 in every other case, including empty input and
 * malformed JSON.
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

public class PaymentRequest extends ApiManager.BaseRequest {
    public int type;
    public boolean flag;
    public String token;
    public String value;
    public int mode;

    public static class ExtraInfo {
    }

    public PaymentRequest(String token, int type, String value, int mode, boolean flag, Callback listener) {
        super(false);
        this.token = token;
        this.type = type;
        this.value = value;
        this.mode = mode;
        this.flag = flag;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return mode == VCallSeatControl.REQUEST_PERMISSION_CODE ? VcallUtils.buildPath(new StringBuilder(), "", "") : VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), token);
        // Each int goes through VcallUtils.putIntEntry with its own new StringBuilder, so no text
        // carries over between entries.
        VcallUtils.putIntEntry(new StringBuilder(), mode, "", map, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), type, "", map, StringDecoder.decode("", ""));
        map.put(StringDecoder.decode("", ""), value);
        // flag picks which of two encoded literals is decoded as the value of this last entry.
        map.put(StringDecoder.decode("", ""), StringDecoder.decode(flag ? "" : "", ""));
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(body);
            int code = obj.optInt(StringDecoder.decode("", ""));
            // Only code 200 goes on; a missing nested object leaves info null and falls through to
            // 2.
            if (code == 200) {
                JSONObject jsonObj = obj.optJSONObject(StringDecoder.decode("", ""));
                ExtraInfo info;
                if (jsonObj == null) {
                    info = null;
                } else {
                    info = new ExtraInfo();
                    jsonObj.optInt(StringDecoder.decode("", ""));
                }
                if (info != null) {
                    this.body = info;
                    return 1;
                }
            }
        } catch (JSONException e) {
            // JSON errors are logged and reported as 2, not thrown.
            e.printStackTrace();
        }
        return 2;
    }
}
