/*
 * Builds a signed request that sends an id, an on/off value chosen by enabled7 and the stored user
 * id, and reports success (1) only when the reply JSON carries code 200, otherwise 2; no body is
 * parsed.
 */
package app.net.request4;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import text.TextJoiner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatStatusRequest extends ApiManager.BaseRequest {
    public String id;
    public boolean enabled7;

    /**
     * isPost is handed to the base request, and listener_ is kept in the inherited listener field
     * to receive the result.
     */
    public ChatStatusRequest(boolean isPost, String id, boolean enabled, Callback listener_) {
        super(isPost);
        this.id = id;
        this.enabled7 = enabled;
        needSign = true;
        listener = listener_;
    }

    @Override
    public String getBaseUrl() {
        return TextJoiner.join(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), id);
        // enabled7 only picks which of two literals is decoded, so the server receives one of two
        // fixed strings rather than a boolean.
        params.put(StringDecoder.decode("", ""), StringDecoder.decode(enabled7 ? "" : "", ""));
        params.put(StringDecoder.decode("", ""), AppConfig.AppStore.getUserId());
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        // code starts at -1, so a reply that fails to parse falls through to status 2, as does a
        // missing code field, which optInt reads as 0.
        int status = 2;
        int code = -1;
        try {
            JSONObject jsonObject = new JSONObject(content);
            code = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (code == 200) {
            status = 1;
        }
        return status;
    }

}
