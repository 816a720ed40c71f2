/*
 * Builds a request whose only parameter is one user id, and turns the JSON reply into a VerifyInfo
 * holding a list of VerifyItem entries. parseResponse unwraps one nested object and hands it to
 * parseInfo. parseInfo reads the summary numbers and walks the array through parseItem. On success
 * the result is stored in the inherited body field and 1 is returned; empty input, bad JSON or a
 * missing nested object all return 2.
 */
package app.form;

import android.text.TextUtils;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyInfoRequest extends ApiManager.BaseRequest {

    public String userId;

    public VerifyInfoRequest(String userId, Callback listener) {
        super(true);
        this.userId = userId;
        super.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.concat(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The map holds exactly one entry, so the user id is the only value sent.
        params.put(StringDecoder.decode("", ""), userId);
        return params;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String result) {
        // A null or empty reply counts as failure (2) and is never parsed.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        try {
            JSONObject body = new JSONObject(result);
            // The payload sits one level down. optJSONObject yields null when that key is missing
            // or is not an object, parseInfo then returns null, and the method ends with 2.
            body = body.optJSONObject(StringDecoder.decode("", ""));
            VerifyInfo info = parseInfo(body);
            if (info != null) {
                super.body = info;
                return 1;
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and control falls through to the failure return.
            e.printStackTrace();
        }
        return 2;
    }

    public final VerifyInfo parseInfo(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        VerifyInfo info = new VerifyInfo();
        // Missing numeric keys read as 0 through the opt getters, so a partial object still yields
        // a VerifyInfo.
        info.timeMillis = obj.optLong(StringDecoder.decode("", ""));
        info.status = obj.optInt(StringDecoder.decode("", ""));
        info.verifyType = obj.optInt(StringDecoder.decode("", ""));
        info.count = obj.optInt(StringDecoder.decode("", ""));
        JSONArray infoArray = obj.optJSONArray(StringDecoder.decode("", ""));
        // items stays null when the array is absent or empty, so readers must check for null
        // rather than for an empty list.
        if (infoArray != null && infoArray.length() > 0) {
            ArrayList<VerifyItem> items = new ArrayList<>();
            for (int i = 0; i < infoArray.length(); i++) {
                // Entries that are not JSON objects give null from optJSONObject and are skipped.
                // An array of three entries, one of them a plain string, yields two items.
                VerifyItem item = parseItem(infoArray.optJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            }
            info.items = items;
        }
        return info;
    }

    private VerifyItem parseItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        VerifyItem item = new VerifyItem();
        // Missing string keys read as empty strings, not null, through the org.json opt getters.
        item.name = obj.optString(StringDecoder.decode("", ""));
        item.level = obj.optInt(StringDecoder.decode("", ""));
        item.email = obj.optString(StringDecoder.decode("", ""));
        item.address = obj.optString(StringDecoder.decode("", ""));
        obj.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        obj.optString(StringDecoder.decode("", ""));
        item.phone = obj.optString(StringDecoder.decode("", ""));
        item.note = obj.optString(StringDecoder.decode("", ""));
        item.sort = obj.optInt(StringDecoder.decode("", ""), 0);
        return item;
    }

    /**
     * 父容器实体类
     */
    public static class VerifyInfo {

        public long timeMillis;
        public int status;
        public int verifyType;
        public int count;
        public ArrayList<VerifyItem> items;
    }

    public static class VerifyItem {

        public String name;
        public int level;
        public String email;
        public String address;
        public String phone;
        public String note;
        public int sort;
    }
}
