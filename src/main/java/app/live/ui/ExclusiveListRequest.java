/*
 * Describes a paged API request for a user's exclusive list. getParams sends the user id, the page
 * index and one fixed entry, and parseResponse turns the JSON reply into an ExclusiveListResult
 * stored in body. The returned int gives the outcome: 1 for a parsed list, 4 for a 404 code inside
 * the JSON, and 2 for anything else.
 */
package app.live.ui;

import android.text.TextUtils;

import com.hl.live.activity.model.ExclusiveListMessageResult;
import com.hl.live.activity.model.ExclusiveListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import app.net3.ApiManager;

public class ExclusiveListRequest extends ApiManager.BaseRequest {
    public String userId;
    public int pageIndex;

    public ExclusiveListRequest(String userId, int pageIndex, Callback listener) {
        super(false);
        this.listener = listener;
        this.userId = userId;
        this.pageIndex = pageIndex;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), userId);
        String pageKey = StringDecoder.decode("", "");
        // The page index goes into the map through VcallUtils under the decoded page key instead
        // of a direct put.
        VcallUtils.putIntEntry(new StringBuilder(), pageIndex, "", params, pageKey);
        // This third entry pairs two decoded constants, so it is the same on every page.
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return params;
    }

    @Override
    public int parseResponse(String response) {
        int state;
        if (TextUtils.isEmpty(response)) {
            state = 2;
        } else {
            try {
                JSONObject json = new JSONObject(response);
                // The code is read from a field in the body, not from the HTTP status. optInt
                // yields 0 when the field is absent, which falls into state 2. For example, 404
                // gives 4, 500 gives 2, and only 200 goes on to parse the list.
                int errorCode = json.optInt(StringDecoder.decode("", ""));
                if (errorCode == 404) {
                    state = 4;
                } else if (errorCode != 200) {
                    state = 2;
                } else {
                    JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                    String tip = data.optString(StringDecoder.decode("", ""));
                    // The tip comes from the nested data object, while the message list is parsed
                    // from a separate top-level object of the reply.
                    List<ExclusiveListMessageResult> messages = ExclusiveListMessageResult.parseList(json.optJSONObject(StringDecoder.decode("", "")));
                    ExclusiveListResult result = new ExclusiveListResult();
                    result.tip = tip;
                    result.messages = messages;
                    body = result;
                    return 1;
                }
            } catch (JSONException e) {
                state = 2;
                e.printStackTrace();
            }
        }
        return state;
    }
}
