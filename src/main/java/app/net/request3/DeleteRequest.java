/*
 * Signed API request that sends one string as a query parameter to a path built by VcallUtils. The
 * constructor stores the content as keyword. parseResponse sets body to true and returns 1 only
 * when the JSON has code 200 and data exactly 1, and returns 2 for empty input, any other code or
 * data, or malformed JSON.
 */
package app.net.request3;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteRequest extends ApiManager.BaseRequest {
    /**
     * Holds the constructor's content argument; getExtraParams sends a null value as the text
     * "null".
     */
    public String keyword;

    public DeleteRequest(boolean encrypt, String content, Callback listener) {
        super(encrypt);
        this.keyword = content;
        this.needSign = true;
        this.listener = listener;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        // Returning null leaves all parameters to getExtraParams.
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), String.valueOf(this.keyword));
        return ChatUtils.buildQueryString(params);
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String result) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // A null or empty response fails at once with 2.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }

        try {
            JSONObject jsonObj = new JSONObject(result);
            int code = jsonObj.optInt(StringDecoder.decode("", ""));

            if (code == 200) {
                // A missing data field defaults to 0 and fails; only 1 counts as success.
                int data = jsonObj.optInt(StringDecoder.decode("", ""), 0);

                if (data == 1) {
                    this.body = (true);
                    return 1;
                }
            }
        } catch (JSONException ex) {
            // Malformed JSON is logged and falls through to 2.
            ex.printStackTrace();
        }

        return 2;
    }
}
