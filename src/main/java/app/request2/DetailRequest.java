/*
 * Requests the details of one group and maps the JSON result object into a DetailEntry held in
 * body. Unlike AdminMsgRequest, it leaves getParams null, sends the group id as a query string
 * from getExtraParams, and marks itself for signing. parseResponse returns 1 only when the code is
 * 200 and a result object exists; an empty reply, another code, a missing result or malformed JSON
 * all give 2.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.NoopListener;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequest extends ApiManager.BaseRequest {

    public final String groupId;

    /**
     * A null listener is replaced by a NoopListener bound to this request, so after construction
     * the listener field is never null.
     */
    public DetailRequest(String groupId, Callback listener) {
        super(false);

        this.groupId = groupId;
        this.needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {

        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode("", ""), groupId);

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int retCode = json.optInt(StringDecoder.decode("", ""));
            if (retCode == 200) {
                JSONObject result = json.optJSONObject(StringDecoder.decode("", ""));
                if(result == null){
                    return 2;
                }

                DetailEntry item = new DetailEntry();

                item.title = result.optString(StringDecoder.decode("", ""));
                item.subtitle = result.optString(StringDecoder.decode("", ""));
                // enabled is true only for the integer 1; the values 0 and 2, or an absent field
                // that optInt reads as 0, all give false.
                item.enabled = result.optInt(StringDecoder.decode("", "")) == 1;
                // optLong gives 0 when the field is missing, so a 0 here can mean absent.
                item.updatedAt = result.optLong(StringDecoder.decode("", ""));
                body = item;
                return 1;
            }


        } catch (JSONException e) {
            // The exception is swallowed: the decoded string and the message are computed and
            // discarded, and control reaches return 2.
            StringDecoder.decode("", "");
            e.getMessage();
        }
        return 2;
    }


    /**
     * Holds the four fields that parseResponse reads from the result object.
     */
    public static class DetailEntry {
        public String title;
        public String subtitle;
        public boolean enabled;
        public long updatedAt;
    }
}
