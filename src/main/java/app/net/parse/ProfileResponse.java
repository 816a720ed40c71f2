/*
 * A signed request with logging on that reads a start and end pair from the reply's nested object
 * into a Range2 stored as body. An empty reply returns 2, as does text that raises JSONException.
 * Otherwise it returns 1.
 */
package app.net.parse;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponse extends BaseRequest {

    public ProfileResponse(Callback callback) {
        // Unlike the other requests here, the callback is stored as given, with no no-op fallback
        // when it is null.
        super(true);
        this.needSign = true;
        this.listener = callback;
        this.logEnabled = true;
    }

    public static class Range2 {
        public int start;
        public int end;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return ChatUtils.buildQueryString(null);
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String s) {
        if (TextUtils.isEmpty(s)) {
            return 2;
        } else {
            try {
                Range2 range = new Range2();
                JSONObject data = new JSONObject(s);
                JSONObject result = data.optJSONObject(StringDecoder.decode("", ""));
                // optInt yields 0 for a missing or non-numeric key, so absent bounds become 0
                // rather than an error.
                range.start = result.optInt(StringDecoder.decode("", ""));
                range.end = result.optInt(StringDecoder.decode("", ""));
                this.body = range;
                return 1;
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }
    }
}
