/*
 * ApiManager.BaseRequest subclass that sends a token, a type, a value and a mode, and reduces the
 * JSON reply to a result code. getExtraParams builds the parameter string, and getUrl picks the
 * path by mode. parseResponse returns 1 after storing an AccountInfo in body, or 2 on any failure.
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

public class AccountRequest extends ApiManager.BaseRequest {
    public String token;
    public int type;
    public String value;
    public int mode;

    public static class AccountInfo {
    }

    public AccountRequest(String token, int type, String value, int mode, Callback callback) {
        super(false);
        this.token = token;
        this.type = type;
        this.value = value;
        this.mode = mode;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        // The path branch is chosen by comparing mode with
        // VCallSeatControl.REQUEST_PERMISSION_CODE.
        return mode == VCallSeatControl.REQUEST_PERMISSION_CODE ?
                VcallUtils.buildPath(new StringBuilder(), "", "") :
                VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        // A HashMap keeps no insertion order, so the order of pairs in the output rests on
        // ChatUtils.buildQueryString.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), token);

        StringBuilder sb = new StringBuilder();
        VcallUtils.putIntEntry(sb, mode, "", params, StringDecoder.decode("", ""));

        StringBuilder sb2 = new StringBuilder();
        VcallUtils.putIntEntry(sb2, type, "", params, StringDecoder.decode("", ""));

        params.put(StringDecoder.decode("", ""), value);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String body) {
        // TextUtils.isEmpty also covers null, so null and an empty body both give 2 without
        // parsing.
        if (TextUtils.isEmpty(body)) {
            return 2;
        } else {
            try {
                JSONObject obj = new JSONObject(body);

                int code = obj.optInt(StringDecoder.decode("", ""));
                // optInt yields 0 when the key is missing, so a reply without a code fails. With
                // code 200, a missing nested object also falls through to 2.
                if (code == 200) {
                    JSONObject jObj = obj.optJSONObject(StringDecoder.decode("", ""));
                    AccountInfo accountInfo = jObj == null ? null : new AccountInfo();
                    if (accountInfo != null) {
                        this.body = accountInfo;
                        return 1;
                    }
                } else {
                    return 2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 2;
        }
    }
}
