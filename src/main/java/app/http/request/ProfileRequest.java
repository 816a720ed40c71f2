/*
 * Sends one content string as an extra query parameter and turns the reply into an ItemSummary.
 * getExtraParams puts the content into a map that ChatUtils.buildQueryString serializes.
 * parseResponse needs the JSON reply's code field to equal 200 and a data object to be present,
 * then stores the parsed summary in the inherited body field. It returns 1 on success and 2 for an
 * empty reply, any other code, a missing data object or malformed JSON.
 */
package app.http.request;

import android.text.TextUtils;

import util.strings.StringDecoder;

import app.data2.ItemSummary;

import app.text.BuilderUtils;

import app.listener2.Callback;

import app.net3.ApiManager;

import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRequest extends ApiManager.BaseRequest{

    public String content;

    public ProfileRequest(String content, Callback listener) {
        super(true);
        this.listener = listener;
        this.content = content;
    }
    @Override
    public String getUrl() {
        return BuilderUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // No parameter map is supplied here; the content is sent only through getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), content);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 when the field is absent or not numeric, so a reply without a code
            // also fails the 200 check below.
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (dataObject == null) {
                return 2;
            }

            // body is assigned only after every check has passed, so a failed parse never leaves a
            // partial summary behind.
            body = ItemSummary.parse(dataObject);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
