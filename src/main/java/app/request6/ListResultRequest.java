/*
 * Requests a list of users with no parameters, because both getParams and getExtraParams return
 * null. On code 200, parseResponse turns each element of a JSON array into an Account2 and stores
 * the resulting list in body for the listener.
 */
package app.request6;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;

import app.userlist2.Account2;

import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListResultRequest extends ApiManager.BaseRequest {
    /**
     * A null callback is replaced with a NoopListener, so the request always has a listener to
     * report to.
     */
    public ListResultRequest(Callback callback) {
        super(false);
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener();
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }


    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    /**
     * Returns 2, leaving body untouched, for an empty response, invalid JSON or a code other than
     * 200. On 200 it returns 1, and body holds the list. The list is empty when the array key is
     * absent.
     */
    @Override
    public int parseResponse(String response) {
        int statusCode = 2;
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response);
            int responseCode = json.optInt(StringDecoder.decode("", ""));
            if (responseCode != 200) {
                return 2;
            }
            // The list keeps the array's order, so the element at index i becomes the user at
            // position i.
            List<Account2> users = new ArrayList();
            JSONArray data = json.optJSONArray(StringDecoder.decode("", ""));
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject userData = data.optJSONObject(i);
                    Account2 user = new Account2();
                    user.id = userData.optString(StringDecoder.decode("", ""));
                    user.avatar = userData.optString(StringDecoder.decode("", ""));
                    user.name = userData.optString(StringDecoder.decode("", ""));
                    // flagged is true only when the value is exactly 1. A value of 0, any other
                    // value, or a missing key all give false.
                    user.flagged = userData.optInt(StringDecoder.decode("", "")) == 1;
                    users.add(user);
                }
            }
            this.body = users;
            statusCode = 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statusCode;
    }
}
