/*
 * Builds a request whose query string carries two integer entries, plus one fixed entry when flag
 * is 1. parseResponse keeps the whole parsed JSON object as body and returns 1, or returns 2 for
 * empty or malformed text. Callers therefore read the reply's fields from body themselves.
 */
package app.request7;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import app.util2.ChatUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PairRequest extends ApiManager.BaseRequest {

    public int first;
    public int second;
    public int flag;

    public PairRequest(int first, int second, Callback listener, int flag) {
        super(true);
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        final Map<String, String> params = new HashMap<>();
        String sign;
        final String KEY_1 = StringDecoder.decode("", "");

        // putIntEntry adds first under KEY_1, and the next call adds second under KEY_2.
        VcallUtils.putIntEntry(new StringBuilder(), this.first, "", params, KEY_1);
        final String KEY_2 = StringDecoder.decode("", "");

        VcallUtils.putIntEntry(new StringBuilder(), this.second, "", params, KEY_2);
        // With any flag other than 1, for example 0, only the two integer entries are sent.
        if (this.flag == 1) {
            final String KEY_3 = StringDecoder.decode("", "");

            sign = StringDecoder.decode("", "");

            params.put(KEY_3, sign);
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String response) {
        // isEmpty also covers null, so parsing is attempted only on non-empty text.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(response);
            // body is set only when the text parses; on a 2 it keeps its earlier value.
            this.body = object;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

}
