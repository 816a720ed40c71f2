/*
 * Sends a record to a path under the root URL. The query carries the current user id under two
 * decoded keys, the room id, the type and a user id, plus further fields chosen by type. Three
 * constructors fill the fields that different types need: count for type 20, and amount with start
 * and end times for type 5. parseResponse wraps the outcome in a StatusResult and returns 1, 260
 * or 261. This class sets neither a listener nor needSign.
 */
package app.request2;

import app.net6.AppConfig;

import util.strings.StringDecoder;

import app.net3.ApiManager.BaseRequest;
import app.net3.UserManager;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordRequest extends BaseRequest {
    public final String roomId;
    public final int type;
    public String text;
    public final String userId;
    public int count;
    public int amount;
    public String startTime10;
    public String endTime2;

    /**
     * On success, code and message come from the data object. On a non-200 status, code holds that
     * status and message stays null.
     */
    public static class StatusResult {
        public int code;
        public String message;
    }

    public RecordRequest(String roomId, String userId, int type, String text) {
        super(true);
        this.roomId = roomId;
        this.type = type;
        this.text = text;
        this.userId = userId;
    }

    /**
     * Leaves amount at 0 and both times null, so this form suits types that do not send them.
     */
    public RecordRequest(String roomId, String userId, int type, String text, int count) {
        super(true);
        this.roomId = roomId;
        this.type = type;
        this.text = text;
        this.userId = userId;
        this.count = count;
    }

    /**
     * Leaves count at 0; this form supplies the fields that type 5 sends.
     */
    public RecordRequest(String roomId, String userId, int type, String text, int amount, String startTime10, String endTime2) {
        super(true);
        this.roomId = roomId;
        this.type = type;
        this.text = text;
        this.userId = userId;
        this.amount = amount;
        this.startTime10 = startTime10;
        this.endTime2 = endTime2;
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + StringDecoder.decode("", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        params.put(StringDecoder.decode("", ""), this.roomId);
        StringBuilder foo = new StringBuilder();
        VcallUtils.putIntEntry(foo, this.type, "", params, StringDecoder.decode("", ""));
        // Type 5 adds text, amount, start and end time; type 20 adds text and count; type 14 adds
        // text only; any other type adds none of them. Using the count constructor with type 5
        // therefore sends amount 0 and null times.
        if (this.type == 5) {
            params.put(StringDecoder.decode("", ""), this.text);
            StringBuilder foo2 = new StringBuilder();
            VcallUtils.putIntEntry(foo2, this.amount, "", params, StringDecoder.decode("", ""));
            params.put(StringDecoder.decode("", ""), this.startTime10);
            params.put(StringDecoder.decode("", ""), this.endTime2);
        } else if (this.type == 20) {
            params.put(StringDecoder.decode("", ""), this.text);
            StringBuilder foo3 = new StringBuilder();
            VcallUtils.putIntEntry(foo3, this.count, "", params, StringDecoder.decode("", ""));
        } else if (this.type == 14) {
            params.put(StringDecoder.decode("", ""), this.text);
        }
        params.put(StringDecoder.decode("", ""), this.userId);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int state = jsonObject.optInt(StringDecoder.decode("", ""));
            if (state == 200) {
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                // A 200 reply without a data object still returns 1 but leaves body unset.
                if (data != null) {
                    StatusResult result = new StatusResult();
                    data.optInt(StringDecoder.decode("", ""), 0);
                    result.message = data.optString(StringDecoder.decode("", ""));
                    data.optInt(StringDecoder.decode("", ""));
                    result.code = data.optInt(StringDecoder.decode("", ""));
                    this.body = result;
                }
                return 1;
            }
            // Any non-200 status returns 260 with that status as the code; status 500 gives
            // body.code 500.
            StatusResult msg2 = new StatusResult();
            msg2.code = state;
            this.body = msg2;
            return 260;
        } catch (JSONException e) {
            // Malformed JSON prints the stack trace and returns 261, which keeps it distinct from
            // a server-reported failure (260).
            e.printStackTrace();
            return 261;
        }
    }
}
