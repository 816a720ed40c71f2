/*
 * Holds a result state and options, reports success from the state's result code, and can send a
 * TokenRequest through the shared HttpManager queue. Payload parses a JSON object into an optional
 * Entry and a BadgeStyle.
 */
package app.net3;

import app.ad.model.AdInfo;
import app.ad.model.ResultInfo;
import app.listener2.Callback;
import app.request8.TokenRequest;

import app.text.StringCipher;

import com.hl.common.http.HttpManager;

import org.json.JSONObject;

public class RequestManager {
    public static class Entry {
        public String link;
        public String label;
    }

    public static class Payload {
        public Entry detail;
        public BadgeStyle meta;

        public static Payload parse(JSONObject root) {
            if (root == null) return null;

            Payload p = new Payload();

            // The integer read here is discarded, so it has no effect on the Payload.
            root.optInt(StringCipher.decode("", ""), 0);

            JSONObject btn = root.optJSONObject(StringCipher.decode("", ""));
            // detail stays null when the sub-object is absent; meta is always assigned from
            // BadgeStyle.parse, even when the object passed to it is null.
            if (btn != null) {
                Entry b = new Entry();
                b.link = btn.optString(StringCipher.decode("", ""));
                b.label = btn.optString(StringCipher.decode("", ""));
                p.detail = b;
            }

            JSONObject msgBox = root.optJSONObject(StringCipher.decode("", ""));
            p.meta = BadgeStyle.parse(msgBox);

            return p;
        }
    }

    public AdInfo state = new AdInfo();
    public ResultInfo options = new ResultInfo();

    public static void send(String tick, Callback listener) {
        TokenRequest req = new TokenRequest(listener, tick);
        HttpManager.getInstance().enqueue(req);
    }

    public boolean isSuccess() {
        return this.state.resultCode == 1;
    }

    // the callers' name for isSuccess(): the value UserManager.setConfigValue(..) keeps (a paid purchase sets it to 0)
    public boolean isEnabled() {
        return isSuccess();
    }

    public void setState(AdInfo state) {
        // A null argument is ignored, so the previous state stays in place.
        if (state == null)
            return;
        this.state = state;
    }
}
