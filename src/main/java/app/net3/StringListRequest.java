/*
 * Fetches a list of strings and needs no parameters, since both getParams and getExtraParams
 * return null. parseResponse accepts only status 200 with a non-empty array. It copies each
 * element as a string into body and returns 1; anything else returns 2.
 */
package app.net3;

import android.text.TextUtils;

import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListRequest extends ApiManager.BaseRequest {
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
            if (jsonData.optInt(StringDecoder.decode("", "")) == 200) {
                JSONArray jsonArray = jsonData.optJSONArray(StringDecoder.decode("", ""));
                // An empty array is a failure, so body is only set when at least one string
                // exists.
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<String> result = new ArrayList();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // optString converts each element to text, so non-string entries still end
                        // up in the list; for example, 7 becomes "7".
                        result.add(jsonArray.optString(i));
                    }
                    this.body = result;
                    return 1;
                }
                return 2;
            }
            return 2;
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
        return null;
    }

    public StringListRequest(Callback listener) {
        super(false);
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }
}
