/*
 * Describes an API call whose parameter map carries the session key and the current user's icon
 * URL, with results going to the caller's Callback. It supplies no extra query string and treats
 * any non-empty reply as success, keeping the raw text in body rather than parsing it.
 */
package app.model3;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;
import app.listener2.Callback;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class TextRequest extends ApiManager.BaseRequest {

    public String sessionKey;

    public TextRequest(String sessionKey, Callback callback) {
        super(false);
        this.sessionKey = sessionKey;
        listener = callback;
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        String basePath = "";
        String path = "";
        return VcallUtils.appendPath(builder, basePath, path);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        String k1 = StringDecoder.decode("", "");
        String v1 = sessionKey;
        params.put(k1, v1);

        String k2 = StringDecoder.decode("", "");
        // UserManager must already hold a user, since getUser() is dereferenced without a check.
        String v2 = UserManager.instance.getUser().iconUrl;
        params.put(k2, v2);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String body) {
        // Only a null or empty reply gives 2; any other text gives 1 and is stored unchanged.
        if (TextUtils.isEmpty(body)) {
            return 2;
        } else {
            try {
                this.body = body;
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
        }
    }
}
