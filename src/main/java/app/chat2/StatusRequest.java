/*
 * Signed API request that sends one payload value as its only extra parameter and reduces the
 * reply to a result code. getParams returns null, so all request data travels through
 * getExtraParams.
 */
package app.chat2;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.net3.ApiManager.BaseRequest;
import app.text.BuilderUtils;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusRequest extends BaseRequest {

    public String payload;

    public StatusRequest(String payload, Callback cb) {
        super(true);
        // The callback goes into the base class listener field, which receives the parsed result.
        listener = cb;
        this.payload = payload;
        needSign = true;
    }

    @Override
    public String getPath() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }


    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("",""), payload);
        return ChatUtils.buildQueryString(params);
    }

    /**
     * Returns 1 only when the status field equals 200; another status, a missing field (optInt
     * gives 0) or unparseable JSON all return 2.
     */
    @Override
    public int parseResponse(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            int status = jo.optInt(StringDecoder.decode("",""));
            if (status == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
