/*
 * Requests a list for the current user and turns the reply into LabelGroup data. getExtraParams
 * supplies the user id as the only query parameter, while getParams adds nothing. parseResponse
 * walks the reply from a status code to a data object to an array, and stores the result of
 * LabelGroup.parseList in body. It returns 1 on success and 2 on any failure.
 */
package app.net3;

import android.text.TextUtils;

import app.data2.LabelGroup;
import app.listener2.Callback;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayRequest extends ApiManager.BaseRequest {

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public int parseResponse(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 2;
        }
        try {
            JSONObject jsonData = new JSONObject(jsonStr);
            int i = jsonData.optInt(StringDecoder.decode("", ""));
            // Only status 200 counts; optInt yields 0 when the field is missing, which also fails
            // here.
            if (i != 200) {
                return 2;
            }
            JSONObject dataJSONObject = jsonData.optJSONObject(StringDecoder.decode("", ""));
            if (dataJSONObject == null) {
                return 2;
            }
            JSONArray listJSONArray = dataJSONObject.optJSONArray(StringDecoder.decode("", ""));
            if (listJSONArray == null) {
                return 2;
            }
            this.body = LabelGroup.parseList(listJSONArray);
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

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    public ArrayRequest(Callback listener) {
        super(false);
        // A null listener is replaced with a NoopListener, so the listener field is never null
        // after construction.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }
}
