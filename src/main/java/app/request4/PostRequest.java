/*
 * A request handed to ApiManager whose parameters are copied into its own map and sent as a query
 * string built by ChatUtils.buildQueryString. parseResponse returns 1 only when the content parses
 * as JSON and holds status 200 under a decoded key, storing the raw content in body. It returns 2
 * for empty content, any other status or malformed JSON.
 */
package app.request4;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequest  extends ApiManager.BaseRequest {

    /**
     * The same callback is kept both here and in the inherited listener field.
     */
    public Callback listener4;

    public HashMap<String, String> params = new HashMap<>();

    public PostRequest(HashMap<String, String> params, Callback listener) {
        super(true);
        listener4 = listener;
        // A null map leaves the parameters empty; otherwise entries are copied, so later edits to
        // the caller's map do not reach this request.
        if (params != null) {
            this.params.putAll(params);
        }
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return ChatUtils.buildQueryString(params);

    }

    @Override
    public int parseResponse(String content) {
        // Null or empty content is a failure without any parsing.
        if(TextUtils.isEmpty(content)) return 2;

        try {
            JSONObject object = new JSONObject(content);
            String key = StringDecoder.decode("", "");

            // optInt yields 0 when the key is missing or not numeric, which falls through to the
            // failure result.
            int status = object.optInt(key);

            if(status == 200){

                body = content;

                return 1;
            }else{
                return 2;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
