/*
 * Request whose params map carries the two constructor strings, stored as userId and token, and
 * whose response counts as success whenever the body is non-empty. Its listener is a NoopListener
 * bound to this request.
 */
package app.live.callback;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class LiveRequest extends BaseRequest {
    public String userId;
    public String token;

    public LiveRequest(String roomToken, String tag, Callback callback) {
        super(true);

        userId = roomToken;
        token = tag;
        listener = new NoopListener(this);
    }

    @Override
    public String buildUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), userId);
        map.put(StringDecoder.decode("", ""), token);
        return map;
    }

    @Override
    public int parseResponse(String json) {
        // Returns 1 for any non-empty body and 2 for a null or empty one; the content itself is
        // not parsed.
        return TextUtils.isEmpty(json) ? 2 : 1;
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
