/*
 * Defines a network request that is sent through ApiManager. It takes its URL from
 * VcallUtils.appendPath and sends no parameters. On a response with code 200 it builds a BoeList
 * of up to three RoomInfo entries and stores it in body. It reports status 1 for success and 2 for
 * failure.
 */
package app.phone;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import recommend.model.BoeList;
import app.net3.ApiManager;
import app.net3.HashBucket;
import app.net3.RoomInfo;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeLauncherListener extends ApiManager.BaseRequest {

    /**
     * Set to 1 by the constructor and not changed anywhere in this class.
     */
    public int mode;

    public ChargeLauncherListener(Callback listener) {
        super(false);
        // A null callback is replaced by a NoopListener bound to this request, so listener is
        // never null after construction.
        this.listener = listener == null ? new ApiManager.BaseRequest.NoopListener(this) : listener;
        this.mode = 1;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // Starts as failure (2), which is what an empty response, a code other than 200, or a JSON
        // error returns.
        int status = 2;
        if (TextUtils.isEmpty(response)) {
            return status;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            // Only code 200 counts as success; if the data object is absent, the status is still 1
            // but body is left untouched.
            if (code == 200) {
                BoeList result = new BoeList();
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    data.optString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""));
                    data.optInt(StringDecoder.decode("", ""));
                    JSONArray Contacts = data.optJSONArray(StringDecoder.decode("", ""));

                    ArrayList<RoomInfo> list = new ArrayList<RoomInfo>();
                    // Stops after three elements: an array of 5 contacts yields 3 RoomInfo
                    // entries, while an array of 2 yields 2.
                    for (int i = 0; i < Contacts.length() && i < 3; i++) {
                        JSONObject contactObj = Contacts.getJSONObject(i);
                        RoomInfo boh = new RoomInfo();
                        boh.note = contactObj.optString(StringDecoder.decode("", ""));
                        list.add(boh);
                    }
                    // body is assigned only after the loop finishes, so a JSONException partway
                    // through leaves body unset and the status at 2.
                    result.boes = list;
                    this.body = result;
                }
                status = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }
}
