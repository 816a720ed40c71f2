/*
 * Signed API request that fetches values for a given list of keys. parseResponse returns 1 when
 * the status field is 200 and stores in body a map of the requested keys found in the data object.
 * Empty, malformed or non-200 responses return 2.
 */
package net.pelvorix;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyListRequest extends ApiManager.BaseRequest {

    public List<String> keys;

    /**
     * keys is kept by reference and read in parseResponse, so it must be non-null when a data
     * object arrives.
     */
    public KeyListRequest(List<String> keys, Callback callback){
        super(true);
        listener = callback;
        this.keys = keys;
        needSign = true;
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

    @Override
    public int parseResponse(String response) {
        if(!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int status = json.optInt(StringDecoder.decode("", ""));
                if(status == 200) {
                    JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
                    Map<String, Object> map = new HashMap();
                    // A 200 with no data object still succeeds, with an empty map as body.
                    if(data != null) {
                        for(int i=0; i<keys.size(); i++) {
                            Object object = data.opt(keys.get(i));
                            // opt gives null for keys missing from data, and those keys are left
                            // out, so the map can have fewer entries than keys. Duplicate keys map
                            // to one entry.
                            if(object != null) {
                                map.put(keys.get(i), object);
                            }
                        }
                    }
                    this.body = map;
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }
}
