/*
 * Request that sends a single value as a query string and, on a 200 code, maps each element of a
 * response array into a GameInfo, storing the list in an ItemListResult body. Unlike the app.api
 * requests it never sets needSign. A 200 response without the array still returns 2.
 */
package app.list;

import android.text.TextUtils;

import game.GameInfo;
import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest extends BaseRequest {
    public String value;

    public ItemListRequest(Callback callback, String value) {
        super(false);

        this.value=value;

        // A null callback is replaced by a BaseRequest.NoopListener bound to this request, so
        // listener is never null.
        if(callback!=null) this.listener=callback;
        else this.listener=new BaseRequest.NoopListener(this);
    }
    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }
    @Override
    public Map<String, String> getParams() {
        return null;
    }
    @Override
    public String getExtraParams() {
        Map<String,String> params=new HashMap<>();
        params.put(StringDecoder.decode("",""),value);
        return ChatUtils.buildQueryString(params);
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
                // Success requires the array: code 200 without it leaves ret at 2 and body unset,
                // unlike ItemsRequest, which succeeds with an empty list.
                if(list!=null){
                    List<GameInfo> items=new ArrayList<>();
                    JSONObject esapObj;
                    ItemListResult result=new ItemListResult();
                    for(int i=0;i<list.length();i++){
                        esapObj = list.optJSONObject(i);
                        GameInfo item = new GameInfo ();
                        item.name = esapObj.optString(StringDecoder.decode("",""));
                        // optInt gives 0 for missing or non-numeric fields, and optString gives an
                        // empty string for a missing name, so absent data becomes defaults rather
                        // than errors.
                        item.priority = esapObj.optInt(StringDecoder.decode("",""));
                        item.rank = esapObj.optInt(StringDecoder.decode("",""));
                        item.level = esapObj.optInt(StringDecoder.decode("",""));
                        item.points = esapObj.optInt(StringDecoder.decode("",""));
                        // Only a field value of 1 sets enabled; 0, any other number or a missing
                        // field leave it false.
                        item.enabled = esapObj.optInt(StringDecoder.decode("",""))==1;
                        items.add(item);
                    }
                    // The local list replaces the result's initial empty list, and body is set
                    // just before ret becomes 1.
                    result.items = items;
                    body=result;
                    ret=1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Holder for the parsed items; its list starts empty but parseResponse replaces it with the
     * one it builds.
     */
    public static class ItemListResult {
        public List<GameInfo> items=new ArrayList<>();
    }
}
