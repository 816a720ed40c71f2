/*
 * Request that sends seven purchase fields as a query string built in getExtraParams, and treats
 * the call as successful only for code 200 with non-null data.
 */
package app.pay2;

import android.text.TextUtils;

import app.live.room2.JsonResponse;
import app.live.room2.OrderInfo;
import app.bootstrap.UrlUtils;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import util.strings.StringDecoder;

public class PayRequest extends ApiManager.BaseRequest {

    public String appId;
    public String productId;
    public String orderId;
    public String token;
    public String signature;
    public String packageName;
    public String extra;

    /**
     * All seven values are Strings stored by position, so their order at the call site decides
     * which query key each one fills.
     */
    public PayRequest(String appId, String productId, String orderId, String token, String signature, String packageName, String extra, Callback callback) {
        super(true);
        this.appId = appId;
        this.productId = productId;
        this.orderId = orderId;
        this.token = token;
        this.signature = signature;
        this.packageName = packageName;
        this.extra = extra;
        this.enabled = false;
        this.listener = callback;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        // Same host choice as OrderQueryRequest: the main host unless ChatUtils.isOfficialSDK is
        // set, then the API host.
        return ChatHelper.appendStringsAndSuffix(new StringBuilder(), !ChatUtils.isOfficialSDK ? UrlUtils.getMainHost() : UrlUtils.getApiHost()
                , "", "");
    }

    @Override
    public int parseResponse(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }
        JsonResponse response = new JsonResponse(responseString);
        // Stored before any check, so body holds the parsed response even when 2 is returned.
        body = response;
        response.extra = new OrderInfo(response.data);
        // Example: code 200 with data present gives 1, code 200 with null data gives 2, and code
        // 50, which OrderQueryRequest accepts, gives 2 here.
        if (200 != response.code) {
            return 2;
        }
        if (null == response.data) {
            return 2;
        }
        return 1;
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), appId);
        map.put(StringDecoder.decode("", ""), productId);
        map.put(StringDecoder.decode("", ""), orderId);
        map.put(StringDecoder.decode("", ""), token);
        map.put(StringDecoder.decode("", ""), signature);
        map.put(StringDecoder.decode("", ""), packageName);
        map.put(StringDecoder.decode("", ""), extra);
        // Null values are put into the map as they are; how they appear depends on
        // buildQueryString.
        return ChatUtils.buildQueryString(map);
    }
}
