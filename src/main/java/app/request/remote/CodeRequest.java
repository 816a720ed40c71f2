/*
 * Signed request that sends an action, a user id and a source value as a query string and accepts
 * the reply only when its status field equals 200. The constructor stores the values that
 * getExtraParams later reads. This class adds parameters only through getExtraParams, since
 * getParams returns null; on success the whole JSON object becomes the body.
 */
package app.request.remote;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.format2.UiHelper;
import util.strings.StringDecoder;
import app.text.BuilderUtils;
import app.util2.ChatUtils;

import app.numfmt.ViewHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeRequest extends BaseRequest {
    public int action;
    public String userId;

    public CodeRequest(int action, String userId, int source, Callback listener) {
        super(true);
        this.action = action;
        this.userId = userId;
        this.source = source;
        needSign = true;
        // A null listener is replaced by a NoopListener, so listener is non-null once the
        // constructor returns.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        String path = BuilderUtils.buildPath(builder, "", "");
        return path;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> params = new HashMap<>();
        String entry = ViewHelper.putDefaultValue(params, StringDecoder.decode("", ""), "", "");
        // The key returned by UiHelper.putAndBuild, which depends on whether action equals 1, is
        // the one mapped to userId.
        String key = UiHelper.putAndBuild(action == 1 ? "" : "", "", params, entry, "", "");
        params.put(key, userId);
        String k = StringDecoder.decode("", "");
        StringBuilder builder1 = new StringBuilder();
        // source is added to the same map as an int entry before the query string is built.
        BuilderUtils.putIntEntry(builder1, source, "", params, k);
        k = StringDecoder.decode("", "");
        String k2 = StringDecoder.decode("", "");
        params.put(k, k2);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // An empty reply, malformed JSON or a status other than 200 all return 2; body is set only
        // on 200.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject resu = new JSONObject(response);
            String key = StringDecoder.decode("", "");
            int code = resu.optInt(key);
            if (code == 200) {
                this.body = resu;
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Assigned in the constructor even though declared here.
     */
    public int source;
}
