/*
 * Signed request that sends a key and an integer mode and, on a 200 status, stores the reply and
 * announces the change on EventBus. The event is posted from parseResponse itself and carries the
 * request's own key and mode as a NamedCount, not anything read from the reply. Empty, malformed
 * or non-200 replies return 2 and post nothing.
 */
package app.request.remote;

import android.text.TextUtils;

import app.event.EventBus;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import util.strings.StringDecoder;
import app.text.BuilderUtils;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import model.pair.NamedCount;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncRequest extends BaseRequest {
    public SyncRequest(String key, int mode, Callback listener) {
        super(true);
        this.key = key;
        this.mode = mode;
        needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            // Substituting a NoopListener keeps listener non-null when the caller passes none.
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
        Map<String, String> params = new HashMap<>();
        String k = StringDecoder.decode("", "");
        params.put(k, key);
        k = StringDecoder.decode("", "");
        StringBuilder builder1 = new StringBuilder();
        // mode is added as an int entry beside key before the map becomes the query string.
        BuilderUtils.putIntEntry(builder1, mode, "", params, k);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject resu = new JSONObject(response);
            String key = StringDecoder.decode("", "");
            int code = resu.optInt(key);
            if (code == 200) {
                this.body = resu;
                // Posted only on success, so subscribers see only syncs the server accepted; for
                // example key "a" with mode 2 posts NamedCount("a", 2).
                EventBus.getDefault().post(new NamedCount(this.key, mode));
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
     * Both fields are set in the constructor despite being declared here, and are read again in
     * parseResponse.
     */
    public String key;
    public int mode;
}
