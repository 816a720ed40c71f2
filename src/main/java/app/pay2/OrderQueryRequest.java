/*
 * Request that sends an order id, Base64-encoded, together with a payload through the query string
 * built by getExtraParams, and accepts a response whose code is 200 or 50.
 */
package app.pay2;

import android.text.TextUtils;

import app.live.room2.JsonResponse;
import app.live.room2.ProfileInfo;
import app.bootstrap.UrlUtils;
import app.dispatch.ChatHelper;
import com.im.imlogic.utils.Base64Utils;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringDecoder;

public class OrderQueryRequest extends ApiManager.BaseRequest {

    public String orderId;
    public String payload;

    public OrderQueryRequest(String orderId, String payload, Callback callback) {
        super(true);
        this.orderId = orderId;
        this.payload = payload;
        this.enabled = false;
        this.listener = callback;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        // The host is the main host unless ChatUtils.isOfficialSDK is set, in which case it is the
        // API host.
        return ChatHelper.appendStringsAndSuffix(new StringBuilder(), !ChatUtils.isOfficialSDK ? UrlUtils.getMainHost() : UrlUtils.getApiHost()
                , "", "");
    }

    @Override
    public int parseResponse(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }
        JsonResponse response = new JsonResponse(responseString);
        // Stored before the code check, so body is kept even when the code fails.
        body = response;
        response.extra = new ProfileInfo(response.data);
        int code = response.code;
        // Example: code 50 gives 1, code 404 gives 2, and an empty response string also gives 2.
        if (200 == code || 50 == code) {
            return 1;
        }
        return 2;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        // orderId must be non-null; its bytes use the platform default charset.
        map.put(StringDecoder.decode("", ""), Base64Utils.encode(orderId.getBytes()));
        map.put(StringDecoder.decode("", ""), payload);
        return ChatUtils.buildQueryString(map);
    }
}
