/*
 * Request that builds its URL from the app's root host and a role-dependent extra parameter
 * string. It turns the reply into a JsonResponse with attached ResponseData, reporting 1 for a 200
 * code and 2 otherwise.
 */
package app.live.room2;

import android.text.TextUtils;

import api.request3.ResponseData;
import app.bridge3.AppBridge;
import app.bootstrap.UrlUtils;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net6.AppConfig;
import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.text.TextConcat;

import java.util.Map;

public class PayRequest extends ApiManager.BaseRequest {

    public String baseUrl;

    public PayRequest(String a, Callback callback) {
        super(true);
        this.baseUrl = a;
        // The constructor argument is kept as baseUrl, which getExtraParams appends and getBaseUrl
        // does not use; enabled starts false.
        this.enabled = false;
        this.listener = callback;
    }

    /**
     * @see app.net3.ApiManager.BaseRequest#getBaseUrl()
     */
    @Override
    public String getBaseUrl() {
        // The host depends on ChatUtils.initialized: the main host before initialization, the
        // configured root URL after.
        String root = !ChatUtils.initialized ? UrlUtils.getMainHost() : AppConfig.getRootUrl();
        return TextConcat.join("", "", new StringBuilder(root), "");
    }

    /**
     * @see app.net3.ApiManager.BaseRequest#getExtraParams()
     */
    @Override
    public String getExtraParams() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(baseUrl);
        // Admin users get a different trailing segment than everyone else.
        if (AppBridge.isAdminRole()) {
            sb.append(StringDecoder.decode("", ""));
        } else {
            sb.append(StringDecoder.decode("", ""));
        }
        return sb.toString();
    }

    /**
     * @param resultCache
     * @see app.net3.ApiManager.BaseRequest#parseResponse(java.lang.String)
     */
    @Override
    public int parseResponse(String resultCache) {
        if (TextUtils.isEmpty(resultCache)) {
            // An empty reply fails with 2 without touching body.
            return 2;
        }
        JsonResponse response = new JsonResponse(resultCache);
        // body is set before the code check, so even a non-200 reply stays readable by the
        // listener.
        this.body = response;
        ResponseData responseData = new ResponseData(response.data);
        response.extra = responseData;
        if (200 != (response.code)) {
            return 2;
        }
        return 1;
    }

    /**
     * @see app.net3.ApiManager.BaseRequest#getParams()
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
