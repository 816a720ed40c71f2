/*
 * Posts a sender id from UserManager, content, a numeric type, a recipient and the device id as a
 * signed query string, then maps the reply's status code to a result. parseResponse returns 1 for
 * 200 and 8 for 405. Any other code, empty text or malformed JSON gives 2, and body is never set.
 * When no callback is supplied, a NoopListener takes its place.
 */
package app.request2;

import android.text.TextUtils;

import app.numfmt.ViewHelper;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeRequest extends BaseRequest {
    public String content;
    public int msgType;
    public String toUser;

    public CodeRequest(String toUser, String content, int msgType, Callback callback) {
        super(false);
        this.content = content;
        this.msgType = msgType;
        this.toUser = toUser;
        this.needSign = true;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return ViewHelper.appendPrefixed(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        hashMap.put(StringDecoder.decode("", ""), this.content);
        // msgType goes into the map through VcallUtils.putIntEntry, which is handed the map and
        // the decoded key rather than a ready-made string.
        VcallUtils.putIntEntry(new StringBuilder(), this.msgType, "", hashMap, StringDecoder.decode("", ""));
        hashMap.put(StringDecoder.decode("", ""), this.toUser);
        // Concatenating with "" turns the device id into text whatever its type.
        hashMap.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
        // This entry is added only while the SDK reports groups enabled, so the set of keys in the
        // query string depends on that SDK state.
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            hashMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            int code = new JSONObject(response).optInt(StringDecoder.decode("", ""));
            // 405 is tested before the general non-200 check so that it gets its own result, 8,
            // instead of falling into 2.
            if (code == 405) {
                return 8;
            }
            if (code != 200) {
                return 2;
            }
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
