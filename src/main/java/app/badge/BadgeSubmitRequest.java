/*
 * Submits an account and a token as two form fields and reports only whether the reply carried a
 * top-level code of 200. parseResponse never sets body, so callers learn the outcome solely from
 * the returned 1 or 2.
 */
package app.badge;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class BadgeSubmitRequest extends BaseRequest {

    public String token;
    public String account;

    /**
     * false is passed to the BaseRequest constructor. A null listener again becomes a NoopListener
     * built on this request.
     */
    public BadgeSubmitRequest(String token, String account, Callback listener) {
        super(false);
        this.token = token;
        this.account = account;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), account);
        params.put(StringDecoder.decode("", ""), token);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonRoot = new JSONObject(response);
            // A missing code reads as 0, and malformed JSON is caught and printed; both lead to
            // the final return of 2.
            int errorCode = jsonRoot.optInt(StringDecoder.decode("", ""));
            if (errorCode == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
