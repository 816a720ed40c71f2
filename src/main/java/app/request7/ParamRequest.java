/*
 * Builds a request whose query string carries three integer entries, plus one fixed key-value pair
 * chosen by mode. parseResponse keeps the parsed JSON object as body and returns 1, or returns 2
 * for empty or malformed text. The constructor stores the three values, the mode and the listener
 * before the base request asks for the query string.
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

public class ParamRequest extends ApiManager.BaseRequest {

    public int first;
    public int second;
    public int third;
    public int mode;

    public ParamRequest(int first, int second, int third, Callback listener, int mode) {
        super(true);
        this.first = first;
        this.second = second;
        this.third = third;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getParams() { return null;
    }

    @Override
    public String getExtraParams() {
        final Map<String, String> params = new HashMap<>();
        final String KEY_1 = StringDecoder.decode("", "");

        // Each putIntEntry call adds one of first, second and third under its own key, so three
        // entries go out in every mode.
        VcallUtils.putIntEntry(new StringBuilder(), this.first, "", params, KEY_1);
        final String KEY_2 = StringDecoder.decode("", "");

        VcallUtils.putIntEntry(new StringBuilder(), this.second, "", params, KEY_2);
        final String KEY_3 = StringDecoder.decode("", "");

        VcallUtils.putIntEntry(new StringBuilder(), this.third, "", params, KEY_3);
        // Mode 1 adds one fixed pair and mode 2 adds a different one. Any other mode, for example
        // 0, sends only the three integer entries.
        if (this.mode == 1) {
            final String KEY_4 = StringDecoder.decode("", "");

            final String BASE_1 = StringDecoder.decode("", "");

            params.put(KEY_4, BASE_1);
        } else if (this.mode == 2) {
            final String KEY_5 = StringDecoder.decode("", "");

            final String BASE_2 = StringDecoder.decode("", "");

            params.put(KEY_5, BASE_2);
        }
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String response) {
        // Null or empty text returns 2 without reaching the parser.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject object = new JSONObject(response);
            // The reply is kept whole as a JSONObject; body is assigned only when parsing
            // succeeds.
            this.body = object;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
