/*
 * Requests the item summaries for one user id, passing the id in the query string rather than a
 * form body, and parses the reply into body. Result 1 means the reply had code 200 and a data
 * object. Every other case, including empty text and malformed JSON, returns 2.
 */
package app.net3;

import android.text.TextUtils;

import app.data2.ItemSummary;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人简介请求
 */
public class ProfileRequest extends ApiManager.BaseRequest {
    public String uid;

    public ProfileRequest(String uid, Callback listener) {
        super(true);

        // A null listener is replaced by a NoopListener, so results always have somewhere to go.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }

        this.uid = uid;
    }

    @Override
    public String getBaseUrl() {

        StringBuilder sb = new StringBuilder();
        String str = VcallUtils.buildPath(sb, "", "");
        return str;
    }

    @Override
    public Map<String, String> getParams() {
        // No form parameters are sent; the uid travels only through getExtraParams.
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.uid);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response))
            return 2;

        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            } else {

                // A 200 reply without the data object still counts as a failure, and body is left
                // unchanged.
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                if (data == null) {
                    return 2;
                } else {

                    // body holds whatever ItemSummary.parseList returns for the data object.
                    this.body = ItemSummary.parseList(data);

                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }


}
