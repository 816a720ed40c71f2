/*
 * Signed request that sends an id, title and description as a parameter map and turns a 200
 * response into a list of MatchEntry objects stored as body. Each array element goes through
 * MatchEntry.fromJson and null results are dropped. Unlike most requests here it fills getParams
 * and returns null from getExtraParams.
 */
package app.api;

import android.text.TextUtils;

import app.api.MatchListRequest.MatchEntry;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemsRequest extends BaseRequest {
    public String id;
    public String title;
    public String description;
    public ItemsRequest(String id, String title, String value, Callback callback) {
        super(true);
        this.id=id;
        this.title=title;
        this.description = value;

        this.needSign = true;
        this.listener=callback;
    }
    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }
    @Override
    public Map<String, String> getParams() {
        // The three fields travel as map entries rather than as a query string, which is why
        // getExtraParams returns null.
        Map<String,String> params=new HashMap<>();
        params.put(StringDecoder.decode("",""),id);
        params.put(StringDecoder.decode("",""),title);
        params.put(StringDecoder.decode("",""),description);
        return params;
    }
    @Override
    public int parseResponse(String responseData) {
        int ret=2;
        if(TextUtils.isEmpty(responseData)) return ret;
        try {
            JSONObject object = new JSONObject(responseData);
            int code = object.optInt(StringDecoder.decode("",""));
            if(code==200){
                JSONArray list = object.optJSONArray(StringDecoder.decode("",""));
                JSONObject esapObj;
                List<MatchEntry> items=new ArrayList<>();
                // A missing or non-array list key still counts as success with an empty list, so
                // body is a non-null list whenever ret is 1.
                if(list!=null) {
                    for (int i = 0; i < list.length(); i++) {
                        // optJSONObject returns null for elements that are not objects, and that
                        // null is passed on to fromJson.
                        esapObj = list.optJSONObject(i);
                        MatchEntry item = MatchEntry.fromJson(esapObj);
                        // Entries that fromJson turns into null are skipped, so the list can be
                        // shorter than the array: 5 elements with 2 rejected give 3 items.
                        if(item!=null) items.add(item);
                    }
                }
                this.body=items;
                ret=1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
