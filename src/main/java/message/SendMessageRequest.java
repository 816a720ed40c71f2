package message;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a chat text to a live room (SendMessageTask, once the word check lets it through). The callback gets 1 with a
 * {@link Result} when the server answers, the server's code 688 (the room clears the input for it too), else 2.
 */
public class SendMessageRequest extends ApiManager.BaseRequest {
    public String roomId;
    public String text;
    public String roomId2;
    public String language;

    public SendMessageRequest(String roomId, String text, String roomId2, String language, Callback listener) {
        super(false);
        this.roomId = roomId;
        this.text = text;
        this.roomId2 = roomId2;
        this.language = language;
        this.needSign = true;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), roomId);
        params.put(StringDecoder.decode("", ""), text);
        params.put(StringDecoder.decode("", ""), roomId2 == null ? "" : roomId2);
        params.put(StringDecoder.decode("", ""), language == null ? "" : language);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code == 688) {
                return code;
            }
            Result result = new Result();
            result.status = code == 200 ? 1 : 0;
            this.body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /** The answer: status 1 when the message went out. */
    public static class Result {
        public int status;
    }
}
