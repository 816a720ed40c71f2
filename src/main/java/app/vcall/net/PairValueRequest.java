/*
 * Sends the code and name it was built with as two entries of a query string and treats the reply
 * only as a status check. parseResponse returns 1 when the JSON status is 200, and 2 for an empty
 * body, any other status or unparseable JSON. It never sets body.
 */
package app.vcall.net;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PairValueRequest extends ApiManager.BaseRequest {
    /**
     * Both fields are public and are read only when getExtraParams runs, so changing them after
     * construction changes what is sent.
     */
    public String code;
    public String name;

    public PairValueRequest(String name, String code, Callback callback) {
        super(true);
        this.name = name;
        this.code = code;
        this.listener = callback;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder baseSb = new StringBuilder();
        baseSb.append("");
        baseSb.append("");
        return baseSb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), this.code);
        params.put(StringDecoder.decode("", ""), this.name);
        // HashMap accepts null values, so a null code or name reaches buildQueryString unchanged.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(responseBody);

            // A missing status reads as 0 and so ends in 2.
            int status = json.optInt(StringDecoder.decode("", ""));
            if (status == 200) {
                return 1;
            }
        } catch (Exception e) {
        }
        return 2;
    }
}
