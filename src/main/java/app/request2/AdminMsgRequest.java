/*
 * Builds a request for the messages tied to one user id and turns the JSON reply into a list of
 * AdminMsgListAdapter.MsgItem held in body. The base class drives the cycle: getPath names the
 * endpoint, getParams supplies a one-entry form map, and getExtraParams adds nothing.
 * parseResponse returns 1 with body set only when the reply's code field equals 200, and 2 in
 * every other case.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import com.hl.letter.view.adapter.AdminMsgListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.TextDecoder;

public class AdminMsgRequest extends ApiManager.BaseRequest {
    public String userId;

    /**
     * The listener is stored exactly as given, with no fallback object, so a null listener stays
     * null here.
     */
    public AdminMsgRequest(String userId,Callback listener) {
        super(false);
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The map holds exactly one entry, under a decoded key, with userId as its value, which
        // may be null.
        params.put(TextDecoder.decode("", ""), userId);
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
            // optInt gives 0 when the field is absent, so a reply with no code falls through to
            // the failure return of 2.
            int retCode = json.optInt(TextDecoder.decode("", ""));
            if(retCode == 200){
                JSONArray jsonArray = json.optJSONArray(TextDecoder.decode("", ""));
                List<AdminMsgListAdapter.MsgItem> list = new ArrayList<AdminMsgListAdapter.MsgItem>();
                JSONObject jsonItem;
                for(int i=0;i<jsonArray.length();i++){
                    jsonItem = jsonArray.optJSONObject(i);
                    // A slot that is not a JSON object becomes a null element rather than being
                    // skipped, so the list keeps the array's length and order; for example, a
                    // three-slot array with one bad slot yields three elements, one of them null.
                    AdminMsgListAdapter.MsgItem item = jsonItem == null?null:new AdminMsgListAdapter.MsgItem();
                    if (jsonItem != null) {
                        item.userId = jsonItem.optString(TextDecoder.decode("", ""));
                        item.text = jsonItem.optString(TextDecoder.decode("", ""));
                    }
                    list.add(item);
                }
                body = list;
                return 1;
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and control then reaches the final return of 2.
            e.printStackTrace();
        }
        return 2;
    }
}
