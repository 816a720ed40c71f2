/*
 * A request that sends the appId from BasePayController as its only parameter. It parses the reply
 * into a ListResponse stored in body. parseResponse checks the top-level code and then hands the
 * same text to ListResponse.parse for the list itself. With a null callback, a no-op listener is
 * installed.
 */
package app.net.parse;

import app.net3.NoopListener;

import app.listener2.Callback;
import app.net3.ApiManager.BaseRequest;
import pay2.BasePayController;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListResponseHandler extends BaseRequest {

    // the key its answer is kept under; LiveRoomActivity clears it before a fresh load
    public String cacheKey;

    public ListResponseHandler(Callback callback) {
        super(false);
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode("", ""), String.valueOf(BasePayController.appId));
        return params;
    }

    @Override
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String data) {
        JSONObject res;
        try {
            res = new JSONObject(data);
            // A missing code reads as 0, so a reply without one is treated as success.
            int code = res.optInt(StringDecoder.decode("", ""));
            if (code != 0) {
                return 2;
            }
            // ListResponse.parse catches its own errors, so a malformed list still returns 1 here,
            // with a partly filled or empty ListResponse in body.
            ListResponse list = ListResponse.parse(data);
            this.body = list;

        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }

        return 1;
    }
}
