/*
 * Requests a list with no query parameters and turns a successful reply into address records.
 * parseResponse returns 1 and stores the parsed list in body only when the reply's status field
 * equals 200 and a data object is present. An empty reply, any other code, a missing data object
 * or malformed JSON all return 2 and leave body untouched.
 */
package api.request2;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.util2.ChatUtils;
import app.listener2.Callback;
import app.format2.UiHelper;
import app.follow.entity.AddressInfo;
import app.common.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest2 extends ApiManager.BaseRequest {

    public ListRequest2(Callback listener) {
        super(false);
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return UiHelper.buildUrl(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // The map stays empty, so the extra query string is built from no entries.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            JSONObject dataObject = json.optJSONObject(StringHelper.convert("", ""));
            int code = json.optInt(StringHelper.convert("", ""));

            if ((code == 200) && dataObject != null) {
                JSONArray array = dataObject.optJSONArray(StringHelper.convert("", ""));
                // AddressInfo.parseList receives the array as is, which is null when the field is
                // absent from the data object.
                body = AddressInfo.parseList(array);
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
