/*
 * Requests details for a group id, sending it with the current user id and the device id. On
 * success it turns the reply's data object into a GroupDetailBo held in body. parseResponse
 * returns 4 for status 404 and 2 for any other non-200 status, empty text or malformed JSON. It
 * returns 1 for 200 even when data is missing, and in that case body is left unchanged. A null
 * callback is replaced by a NoopListener.
 */
package app.request2;

import android.text.TextUtils;

import app.format2.UiHelper;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailRequest extends BaseRequest {
    public String groupId;

    public GroupDetailRequest(String groupId, Callback callback) {
        super(false);
        this.groupId = groupId;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.groupId);
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        hashMap.put(StringDecoder.decode("", ""), "" + LVIMSDK.sharedInstance().getDeviceID());
        // This entry is present only while LVIMSDK reports groups enabled, so the query string
        // changes with that SDK state.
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
            JSONObject json = new JSONObject(response);
            // The status is read twice; 404 is singled out first so that it yields 4 rather than
            // the generic 2.
            if (json.optInt(StringDecoder.decode("", "")) == 404) {
                return 4;
            }
            if (json.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            // A 200 reply without data still returns 1, so success can come with body not set by
            // this call.
            if (data != null) {
                this.body = GroupDetailBo.fromJson(data);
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
