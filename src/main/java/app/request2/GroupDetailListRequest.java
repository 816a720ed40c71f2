/*
 * Fetches a list for one group id, builds each array entry into a GroupDetailBo through
 * GroupDetailBo.fromJson, and stores the list in body. getExtraParams builds the query from the
 * group id and the device id from LVIMSDK.sharedInstance(), and adds one fixed pair only when that
 * instance reports isGroupEnabled. parseResponse returns 2 for an empty reply, a code other than
 * 200, or bad JSON, and 1 otherwise, even when the result or its array is missing.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.NoopListener;
import app.listener2.Callback;
import app.util2.ChatUtils;

import util.strings.StringDecoder;

import com.hl.letter.view.BO.GroupDetailBo;
import com.im.imlogic.LVIMSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.numfmt.ViewHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailListRequest extends ApiManager.BaseRequest {

    public String groupId;

    public GroupDetailListRequest(String groupId, Callback listener){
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

        return ViewHelper.appendPrefixed(new StringBuilder(), "", "") ;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode("", ""), groupId);
        // The device id is turned to text with String.valueOf before it enters the map.
        params.put(StringDecoder.decode("", ""), String.valueOf(LVIMSDK.sharedInstance().getDeviceID()));

        // The fixed pair is added only while group support is enabled, so the query string differs
        // between the two states.
        if (LVIMSDK.sharedInstance().isGroupEnabled()) {
            params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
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
            if(retCode != 200){
                return 2;
            }

            JSONObject jsonObject = json.optJSONObject(StringDecoder.decode("", ""));

            // body stays null, not an empty list, when the result object or its array is absent. A
            // success code with no data still returns 1, so callers must tell null apart from an
            // empty list.
            List<GroupDetailBo> groupList = null;

            if(jsonObject != null){
                JSONArray groups= jsonObject.optJSONArray(StringDecoder.decode("", ""));
                if(groups!= null){
                    groupList = new ArrayList<GroupDetailBo>();
                    for(int i = 0; i < groups.length(); i++){
                        JSONObject temp = groups.optJSONObject(i);
                        // optJSONObject gives null for a slot that is not an object, and that null
                        // goes to fromJson as it is.
                        groupList.add(GroupDetailBo.fromJson(temp));
                    }
                }
            }

            body = groupList;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }


}
