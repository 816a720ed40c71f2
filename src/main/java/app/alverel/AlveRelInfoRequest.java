/*
 * Builds a signed request for one user's info: the query string carries the uid and, only when it
 * is non-empty, an extra parameter. A reply whose code field is 200 becomes an AlveRelInfoBean
 * stored in body, with 1 returned. Anything else returns 2.
 */
package app.alverel;

import android.text.TextUtils;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlveRelInfoRequest extends ApiManager.BaseRequest {
    public String uid;
    public String extraParam;

    public AlveRelInfoRequest(String uname, String extraParam) {
        super(true);
        this.uid = uname;
        this.extraParam = extraParam;
        this.needSign = true;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), this.uid);
        // A null or empty extraParam is left out entirely, so the query then has a single entry.
        if (!TextUtils.isEmpty(this.extraParam)) {
            params.put(StringDecoder.decode("", ""), this.extraParam);
        }

        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                // A missing or non-numeric code reads as 0 and so counts as failure.
                int code = object.optInt(StringDecoder.decode("", ""));
                if (code == 200) {
                    // result is null when the key is absent or not an object, and it is passed to
                    // the bean as is.
                    JSONObject result = object.optJSONObject(StringDecoder.decode("", ""));
                    this.body = new AlveRelInfoBean(result);
                    return 1;
                }
            } catch (JSONException e) {
                StringDecoder.decode("", "");
                e.toString();
            }
        }

        // Reached for empty input, a non-200 code or a JSONException.
        return 2;
    }
}
