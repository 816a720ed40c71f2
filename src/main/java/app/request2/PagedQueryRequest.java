/*
 * Queries one page of game items for a keyword and wraps them in an Address2.BagListResult held in
 * body. The path joins AppConfig.getRootUrl() with a suffix built by KeyJoiner. getExtraParams
 * sends the keyword and writes the page index and size into the map through
 * VcallUtils.putIntEntry. parseResponse returns 1 when the code is 200 and a result object exists,
 * and leaves items null when the array is missing or empty.
 */
package app.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.NoopListener;
import app.listener2.Callback;
import app.net6.AppConfig;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;
import live.room.GameItem;

import keys.KeyJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagedQueryRequest extends ApiManager.BaseRequest {

    public String keyword;
    public int pageIndex;
    public int pageSize;

    /**
     * The first argument, named date, is stored as keyword and sent under a single key.
     */
    public PagedQueryRequest(String date,int pageIndex,int pageSize,Callback listener) {
        super(false);

        this.keyword = date;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {

        return AppConfig.getRootUrl() + KeyJoiner.join("", "") ;
    }
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeyJoiner.join("", ""), keyword);
        // The page index and size go into params through the helper, which receives the map,
        // rather than being put directly.
        VcallUtils.putIntEntry(new StringBuilder(), pageIndex, "", params, KeyJoiner.join("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", params, KeyJoiner.join("", ""));
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {

        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        try {
            JSONObject json = new JSONObject(response);
            int retCode = json.optInt(KeyJoiner.join("", ""));
            if(retCode != 200){
                return 2;
            }
            JSONObject jsonObject = json.optJSONObject(KeyJoiner.join("", ""));
            if(jsonObject == null){
                return 2;
            }
            Address2.BagListResult result = new Address2.BagListResult();
            JSONArray items = jsonObject.optJSONArray(KeyJoiner.join("", ""));
            // An empty array and a missing one both set items to null, never to an empty list, so
            // callers must check for null.
            if(items == null || items.length()==0){
                result.items = null;
            }else{
                result.items = new ArrayList<GameItem>();
                for(int i=0;i<items.length();i++){
                    JSONObject item = items.optJSONObject(i);
                    // Entries that are not objects reach GameItem.fromJson as null and are added
                    // as returned, so a three-element array always yields three list entries.
                    result.items.add(GameItem.fromJson(item));
                }
            }
            body = result;

            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
