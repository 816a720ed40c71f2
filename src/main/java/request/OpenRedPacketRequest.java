/*
 * Sends a request to open a red packet in a room and turns the reply into a Result for the
 * callback. The constructor keeps the packet, user and room ids, which getExtraParams puts into
 * the query string. parseResponse reads the data object's type, amount, count, title and subtitle
 * into a new Result, stores it in body and returns 1. Any other reply returns 2.
 */
package request;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a red packet in a room; answers the callback with the packet's {@link Result}.
 */
public class OpenRedPacketRequest extends ApiManager.BaseRequest {

    /** What the opened packet gave. */
    public static class Result {
        public int type;
        public int amount;
        public int count;
        /**
         * Title and subtitle start empty, and optString gives an empty string for a missing key.
         */
        public String title = "";
        public String subtitle = "";
    }

    public String packetId;
    public String userId;
    public String roomId;

    public OpenRedPacketRequest(String packetId, String userId, String roomId, Callback l) {
        super(true);
        this.packetId = packetId;
        this.userId = userId;
        this.roomId = roomId;
        // The callback is stored as given, with no NoopListener for null, and needSign is not set
        // in this class.
        listener = l;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), packetId);
        params.put(StringDecoder.decode("", ""), userId);
        params.put(StringDecoder.decode("", ""), roomId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int c = jsonObject.optInt(StringDecoder.decode("", ""));
            if (c == 200) {
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                // A 200 reply without a data object falls through to the final return 2, as do any
                // other status and a JSON error.
                if (data != null) {
                    Result result = new Result();
                    result.type = data.optInt(StringDecoder.decode("", ""));
                    result.amount = data.optInt(StringDecoder.decode("", ""));
                    result.count = data.optInt(StringDecoder.decode("", ""));
                    result.title = data.optString(StringDecoder.decode("", ""));
                    result.subtitle = data.optString(StringDecoder.decode("", ""));
                    body = result;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
