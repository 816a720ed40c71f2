/*
 * Signed request with no request fields that fetches two lists of strings and returns them as a
 * StringListsResult body. On a 200 code parseResponse reads a nested object and copies each of its
 * two arrays into the result's names and tags lists, keeping array order.
 */
package app.api;

import android.text.TextUtils;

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

public class StringListsRequest extends BaseRequest {

    public StringListsRequest(boolean value,Callback callback) {
        super(value);

        this.needSign = true;
        this.listener=callback;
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
        // The map stays empty, so the query string carries no request fields.
        return ChatUtils.buildQueryString(params);
    }
    @Override
    public int parseResponse(String responseData) {
        int ret=2;
        if(TextUtils.isEmpty(responseData)) return ret;
        // The result is created before parsing but becomes body only on the success path.
        StringListsResult result=new StringListsResult();
        try {
            JSONObject object = new JSONObject(responseData);
            int code = object.optInt(StringDecoder.decode("",""));
            if(code==200){
                JSONObject list = object.optJSONObject(StringDecoder.decode("",""));
                JSONArray names = list.optJSONArray(StringDecoder.decode("",""));
                // A missing or empty array leaves that list empty rather than null, because both
                // lists start initialized in StringListsResult.
                if(names!=null&&names.length()>0){
                    for(int i=0;i<names.length();i++){
                        // optString turns numbers and other non-string elements into their text
                        // form.
                        result.names.add(names.optString(i));
                    }
                }
                JSONArray tags = list.optJSONArray(StringDecoder.decode("",""));
                if(tags!=null&&tags.length()>0){
                    for(int i=0;i<tags.length();i++){
                        result.tags.add(tags.optString(i));
                    }
                }

                body=result;
                ret=1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * Holder for the parsed arrays; both lists start empty, so readers never see null even when
     * the server omits an array.
     */
    public static class StringListsResult {
        public List<String> names = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
    }
}
