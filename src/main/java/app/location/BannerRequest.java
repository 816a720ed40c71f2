/*
 * Builds a request whose query string comes from an empty map, then turns a response whose decoded
 * code field is 200 into banner data stored in body. parseResponse returns 1 on success and 2 for
 * an empty, non-200 or unparseable response.
 */
package app.location;

import android.text.TextUtils;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerRequest extends ApiManager.BaseRequest {
    public BannerRequest(Callback callback) {
        super(false);
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return ChatUtils.buildQueryString(new HashMap());
    }

    @Override
    public int parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        String codeKey = StringDecoder.decode("", "");
        try {
            // optInt gives 0 when the code key is absent, so a response without that field counts
            // as a failure.
            if (new JSONObject(str).optInt(codeKey) != 200) {
                return 2;
            }
            // The raw string is passed to the banner parser rather than the parsed JSONObject, so
            // the text is parsed a second time there.
            this.body = TaskSystemBannerData.parseBackBanner(str);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
