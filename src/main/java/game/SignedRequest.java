/*
 * Request that sends a user id, a token and an integer id as encoded extra parameters. It parses
 * the JSON reply into a small result object stored in body.
 */
package game;

import com.hl.live.utils.CommonsSDK;

import java.util.HashMap;
import java.util.Map;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

public class SignedRequest extends BaseRequest {

    public String uid;

    public String token;

    public int redId;

    public static class ParsedResult {
        public int code;
        public int type;
        public int time;
        public int retry;
    }

    public SignedRequest(String uid, String token, int redId, Callback lis) {
        super(false);
        this.uid = uid;
        this.token = token;
        this.redId = redId;
        // A null callback is replaced with a NoopListener, so listener is never null after
        // construction.
        if (lis != null) {
            this.listener = lis;
        } else {
            this.listener = new NoopListener(this);
        }

    }

    @Override
    public String getPath() {
        StringBuilder b = new StringBuilder();

        return VcallUtils.buildPath(b, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();

        map.put(StringDecoder.decode("", ""), uid);
        map.put(StringDecoder.decode("", ""), token);
        map.put(StringDecoder.decode("", ""), String.valueOf(redId));
        // Common parameters are added after the three request fields, so a common entry with the
        // same key replaces one of them.
        map.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(String resp) {
        ParsedResult r;
        try {
            JSONObject obj = new JSONObject(resp);
            JSONObject data = obj.getJSONObject(StringDecoder.decode("", ""));
            r = new ParsedResult();
            // code defaults to 0 and retry to 1 when absent, while type and time are required. For
            // example, a reply whose inner object lacks time throws, so body is set to null and
            // the method returns 2.
            r.code = data.optInt(StringDecoder.decode("", ""), 0);
            r.type = data.getInt(StringDecoder.decode("", ""));
            r.time = data.getInt(StringDecoder.decode("", ""));
            r.retry = data.optInt(StringDecoder.decode("", ""), 1);
        } catch (JSONException e) {
            r = null;
        }
        // A return of 1 comes with a parsed body, and a return of 2 with a null body.
        if (r == null) {
            body = null;
            return 2;
        }
        body = r;
        return 1;
    }
}
