/*
 * Builds a signed report for a room with five parameters: the room id, a type picked by isFemale,
 * the content text, the reported user id and a mode picked by isVideoCall. A code-200 reply counts
 * as success, and no body is set.
 */
package app.net.request4;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.format.TextHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import text.TextJoiner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends ApiManager.BaseRequest {

    public String roomId;

    public String type;

    public String content;

    public String userId;

    public String mode;

    /**
     * isFemale and isVideoCall are not kept; each only selects one of two decoded strings, stored
     * in type and mode.
     */
    public ReportRequest(boolean isPost, boolean isFemale, String roomId, String content,
                         String userId,
                         boolean isVideoCall, Callback listener_) {
        super(isPost);
        this.roomId = roomId;
        this.type = isFemale ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        // content is passed through TextHelper.concat with an empty second argument before it is
        // stored.
        this.content = TextHelper.concat(content, "");
        this.userId = userId;
        this.mode = isVideoCall ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        needSign = true;
        listener = listener_;
    }

    @Override
    public String getBaseUrl() {
        return TextJoiner.join(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), roomId);
        params.put(StringDecoder.decode("", ""), type);
        params.put(StringDecoder.decode("", ""), content);
        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), mode);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        // code stays -1 when the reply can't be parsed, so that case returns 2 just like a non-200
        // code.
        int status = 2;
        int code = -1;
        try {
            JSONObject jsonObject = new JSONObject(content);
            code = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (code == 200) {
            status = 1;
        }
        return status;
    }
}
