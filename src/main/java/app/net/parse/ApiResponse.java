/*
 * Defines a request whose reply is parsed into a Result2 that carries one count. The constructor
 * always leaves a listener in place, using a no-op one when the callback is null. parseResponse
 * returns 2 when the text is not JSON or carries a non-zero code. Otherwise it stores a Result2 in
 * body and returns 1.
 */
package app.net.parse;

import app.net3.NoopListener;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse extends BaseRequest {

    public static class Result2 {
        public int count;
    }

    public ApiResponse(Callback callback) {
        super(false);
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new BaseRequest.NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        try {
            // This first parse only checks the code; a missing code reads as 0 and counts as
            // success. The nested data is read from a second parse below.
            JSONObject resp = new JSONObject(response);
            int errCode = resp.optInt(StringDecoder.decode("", ""));
            if (errCode != 0) {
                return 2;
            }

            Result2 result = new Result2();
            if (!response.isEmpty()) {
                // Failures while reading the nested object are only printed, so the reply still
                // returns 1 and count stays at 0.
                try {
                    JSONObject data = new JSONObject(response);
                    data.optInt(StringDecoder.decode("", ""), 0);
                    data.optString(StringDecoder.decode("", ""), "");
                    JSONObject dataObj = data.optJSONObject(StringDecoder.decode("", ""));
                    result.count = dataObj.optInt(StringDecoder.decode("", ""), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
