/*
 * Sends a user id, the Base64 encoding of the content's bytes, a numeric type and the current
 * user's id to a path under the root URL. The base-class flag comes from the caller. parseResponse
 * treats any parsable reply as handled: it returns 1 and puts into body either 1 (for status 200)
 * or another integer read from the reply. Empty or malformed text returns 2. The listener is
 * stored as given.
 */
package app.request2;

import android.text.TextUtils;

import app.net6.AppConfig;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.im.imlogic.utils.Base64Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncodedPostRequest extends BaseRequest {
    public String userId;
    public String content;
    public int type;

    /**
     * flag is passed unchanged to BaseRequest, so the caller chooses a value that most sibling
     * requests fix at false.
     */
    public EncodedPostRequest(boolean flag, int type, String userId, String content, Callback callback) {
        super(flag);
        this.userId = userId;
        this.content = content;
        this.type = type;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootUrl());
        sb.append(StringDecoder.decode("", ""));
        return sb.toString();
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.userId);
        // getBytes uses the platform default charset, and content must be non-null or this line
        // throws NullPointerException.
        String encoded = Base64Utils.encode(this.content.getBytes());
        // replaceAll treats its first argument as a regular expression, so the decoded patterns
        // are matched as regex, not as literal text.
        String replaced = encoded.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        String replaced2 = replaced.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // the replaced text is not used; the unmodified encoding is sent
        replaced2.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        hashMap.put(StringDecoder.decode("", ""), encoded);
        VcallUtils.putIntEntry(new StringBuilder(), this.type, "", hashMap, StringDecoder.decode("", ""));
        // The current user id is read when this method runs and turned into text by concatenation;
        // it is sent alongside the userId given to the constructor.
        hashMap.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            // A 200 stores 1 in body; any other status stores a second integer from the reply (0
            // if that key is absent). Both paths return 1, so outcomes differ only in body.
            if (code == 200) {
                this.body = Integer.valueOf(1);
                return 1;
            }
            this.body = Integer.valueOf(json.optInt(StringDecoder.decode("", "")));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
