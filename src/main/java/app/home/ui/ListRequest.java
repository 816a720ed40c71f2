/*
 * Describes a signed, paged list request for ApiManager. The constructor stores tab type, page,
 * size and a flag, plus the Callback as the request's listener. getParams turns these values into
 * query parameters, and parseResponse keeps the reply as a JSONObject in body.
 */
package app.home.ui;

import android.text.TextUtils;

import app.numfmt.ViewHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ListRequest extends ApiManager.BaseRequest {

    public int type;
    public int page;
    public int size;

    /**
     * flag is stored here, before getParams reads it; only the value 1 adds an extra parameter.
     */
    public ListRequest(boolean ignored, int type, int page, int size, Callback cb, int flag) {
        super(true);
        this.type = type;
        this.page = page;
        this.size = size;
        this.flag = flag;
        needSign = true;
        listener = cb;
    }

    public int flag;

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();


        String key0 = StringDecoder.decode("", "");
        // The key for the page number comes from ViewHelper.getCountryTag, which is also given the
        // map.
        String key1 = ViewHelper.getCountryTag(UserManager.instance, map, key0, "", "");
        StringBuilder builder = new StringBuilder();
        // Each putIntEntry call gets its own StringBuilder and writes one int (page, type or size)
        // under its key.
        VcallUtils.putIntEntry(builder, page, "", map, key1);

        String key2 = StringDecoder.decode("", "");
        StringBuilder sb2 = new StringBuilder();
        VcallUtils.putIntEntry(sb2, type, "", map, key2);

        String key3 = StringDecoder.decode("", "");
        StringBuilder sb3 = new StringBuilder();
        VcallUtils.putIntEntry(sb3, size, "", map, key3);

        // putDefaultValue returns a key, and the next line gives that key a fixed value.
        String key4 = ViewHelper.putDefaultValue(map, StringDecoder.decode("", ""), "", "");

        map.put(key4, StringDecoder.decode("", ""));
        // Only flag 1 adds this entry; any other value leaves it out.
        if (flag == 1) {
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return map;
    }

    @Override
    public int parseResponse(String body) {
        // A null or empty body yields 2; a body that parses is kept as a JSONObject in body and
        // yields 1.
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(body);
            this.body = json;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 1;
    }
}
