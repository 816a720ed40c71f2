/*
 * Sends one signed request carrying only a room id. The reply maps to 1 when its JSON code is 200
 * and to 2 otherwise; no body is parsed.
 */
package app.net.request4;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import text.TextJoiner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRequest extends ApiManager.BaseRequest {

    public String roomId;

    /**
     * isPost is passed to the base request, and listener_ is stored in the inherited listener
     * field for the result.
     */
    public SimpleRequest(boolean isPost, String roomId, Callback listener_) {
        super(isPost);
        this.roomId = roomId;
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
        params.put(StringDecoder.decode("", ""), roomId);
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
        int status = 2;
        // Starting at -1 keeps unparsable replies at status 2; a missing code field reads as 0 and
        // also gives 2.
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
