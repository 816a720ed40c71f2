/*
 * Request whose only parameter is the held value; the JSON reply is reduced to a StatusResult
 * holding one integer read from a nested object. parseResponse returns 1 once body is set and 2
 * for empty input or any JSON error.
 */
package api;

import android.text.TextUtils;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class RoomStatusRequest extends ApiManager.BaseRequest {

    public String value;

    public RoomStatusRequest(String value, Callback listener) {
        super(false);
        this.value = value;
        super.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String data) {
        // Null or empty replies return 2 before any parsing is tried.
        if (TextUtils.isEmpty(data)) {
            return 2;
        }
        try {

            JSONObject jsonObject = new JSONObject(data);
            // getJSONObject throws JSONException when the key is absent or not an object, and the
            // catch below turns that into a return of 2.
            JSONObject result = jsonObject.getJSONObject(StringDecoder.decode("", ""));

            StatusResult body = null;
            if (result != null) {
                body = new StatusResult();
                // optInt falls back to -1 when the field is missing or not numeric.
                body.code = result.optInt(StringDecoder.decode("", ""), -1);
            }
            if (body != null) {
                this.body = body;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), value);
        return map;
    }

    public static class StatusResult {
        public int code;
    }
}
