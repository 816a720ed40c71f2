/*
 * Request for a paged rank list. Callers fill the form map, getExtraParams encodes it as a query
 * string, and parseResponse turns the reply's data object into a RankResult of page counters, a
 * message and ContainerInfo items.
 */
package app.torribex;

import android.text.TextUtils;

import app.listener2.Callback;
import app.model7.ContainerInfo;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankListRequest extends ApiManager.BaseRequest {
    /**
     * formParams, params and requestBody start as the same HashMap, because field initialisers run
     * in order before the constructor body, so filling any alias fills what is sent.
     */
    public HashMap<String, String> formParams = new HashMap();
    public Callback resultCallback;
    // The form parameters under the name the callers fill them by.
    public HashMap<String, String> params = formParams;

    public RankListRequest(Callback listener) {
        super(false);
        this.listener = this.resultCallback = listener;
    }

    // The form parameters the request is sent with (getExtraParams encodes them).
    public HashMap<String, String> requestBody = formParams;

    public void setRequestBody(HashMap<String, String> requestBody) {
        // Only formParams is replaced; params and requestBody keep referring to the map they
        // started with, so later puts through them are not sent.
        this.formParams = requestBody;
    }

    public static RankResult parseRankList(String jsonStr) {
        try {
            JSONObject jSONObject = new JSONObject(jsonStr);
            JSONObject jsonObject2 = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            RankResult result = new RankResult();
            // If the data object is missing, jsonObject2 is null and this throws
            // NullPointerException, which parseResponse's catch turns into 2.
            JSONArray jsonArray = jsonObject2.optJSONArray(StringDecoder.decode("", ""));
            result.page = jsonObject2.optInt(StringDecoder.decode("", ""));
            result.total = jsonObject2.optInt(StringDecoder.decode("", ""));
            result.pageSize = jsonObject2.optInt(StringDecoder.decode("", ""));
            result.message = jsonObject2.optString(StringDecoder.decode("", ""));
            // items stays null when the array is missing or empty. Entries for which
            // ContainerInfo.parse returns null are dropped, so 3 entries with one unparsed give 2
            // items.
            if (jsonArray != null && jsonArray.length() > 0) {
                result.items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ContainerInfo containerInfo = ContainerInfo.parse((JSONObject) jsonArray.get(i));
                    if (containerInfo != null) {
                        result.items.add(containerInfo);
                    }
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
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
        return ChatUtils.buildQueryString(formParams);
    }

    @Override
    public int parseResponse(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                // A JSONException inside parseRankList yields a null body with result 1, so
                // handlers must allow for a null body.
                this.body = parseRankList(jsonStr);
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class RankResult {
        public int page;
        public int pageSize;
        public int total;
        public String message;
        public ArrayList<ContainerInfo> items;
    }
}
