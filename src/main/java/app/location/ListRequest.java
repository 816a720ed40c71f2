/*
 * Requests a list for the current user id. On a response whose code field is 200, it collects each
 * array element's code and message into FondStatus items inside a ListItemsData body. When the
 * array is non-empty, the raw response is also written to the TaskSystemManager storage path and
 * passed to parseTaskList, so a successful parse has these side effects. Returns 1 with the list
 * set, and 2 for empty, non-200 or malformed input.
 */
package app.location;

import android.text.TextUtils;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.util8.FileUtils;
import app.listener2.Callback;
import app.homepage.model.FondStatus;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.tasksystem.TaskSystemManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRequest extends ApiManager.BaseRequest {

    /**
     * Set as body on success; items stays empty when the response has no array or an empty one.
     */
    public static class ListItemsData {
        public ArrayList<FondStatus> items = new ArrayList<>();

        public ListItemsData() {
        }
    }

    public ListRequest(Callback callback) {
        super(false);
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        String userKey = StringDecoder.decode("", "");
        // The user id is read when the query string is built, not when the request is constructed.
        hashMap.put(userKey, UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        String codeKey = StringDecoder.decode("", "");
        String listKey = StringDecoder.decode("", "");
        try {
            JSONObject json = new JSONObject(str);
            if (json.optInt(codeKey) != 200) {
                return 2;
            }
            ListItemsData listItemsData = new ListItemsData();
            JSONArray array = json.optJSONArray(listKey);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object,
                    // which aborts the whole parse with 2 rather than skipping that element.
                    JSONObject itemJson = array.getJSONObject(i);
                    if (itemJson != null) {
                        FondStatus fondStatus = new FondStatus();
                        String itemCodeKey = StringDecoder.decode("", "");
                        fondStatus.code = itemJson.optInt(itemCodeKey);
                        String messageKey = StringDecoder.decode("", "");
                        fondStatus.message = itemJson.optString(messageKey);
                        listItemsData.items.add(fondStatus);
                    }
                }
                TaskSystemManager instance = TaskSystemManager.getInstance();
                // The raw response is saved to storage before parseTaskList receives it.
                FileUtils.writeString(str, instance.getStoragePath());
                if (!TextUtils.isEmpty(str)) {
                    instance.parseTaskList(str);
                }
            }
            // body is set even when no items were found, so a success can carry an empty list.
            this.body = listItemsData;
            return 1;
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
