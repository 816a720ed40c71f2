/*
 * Builds the two payment HTTP requests: a query keyed by one product id, and a pay request
 * carrying sku, key, app id, channel id and session token. Both choose the API host once
 * ChatUtils.initialized is set and the main host before that. Both return null from getParams and
 * send their fields URL-encoded through getExtraParams. parseResponse returns 2 for an empty body.
 * Otherwise it stores a JsonResponse in body, attaches a parsed extra, and returns 1 or 2
 * depending on the reply code.
 */
package pay;

import android.text.TextUtils;

import app.live.room2.JsonResponse;
import app.live.room2.OrderInfo;
import app.live.room2.ProfileInfo;

import app.util2.ChatUtils;

import app.phone.Requests;

import app.dispatch.ChatHelper;

import app.listener2.Callback;

import java.net.URLEncoder;
import java.util.Map;

import app.bootstrap.UrlUtils;

import util.strings.StringDecoder;

public class HttpRequests {

    /**
     * Returns null for null or empty input and when encoding throws. Callers join the result with
     * +, so a null result shows up as the text null in the parameter string.
     */
    public static String urlEncode(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // The charset name comes from StringDecoder. Catching Throwable also covers an
                // unsupported charset name, which ends in the null return below.
                return URLEncoder.encode(value, StringDecoder.decode("", ""));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class QueryRequest extends Requests.BaseRequest {
        public String productId = "";

        /**
         * The callback is handed to the base constructor and is also stored in listener.
         */
        public QueryRequest(String productId, Callback callback) {
            super(true, callback);
            this.productId = productId;
            enabled = false;
            listener = callback;
        }

        @Override
        public String getBaseUrl() {
            // The host depends on global state read at call time, so the same request can target a
            // different host before and after initialization.
            String baseUrl = ChatUtils.initialized ? UrlUtils.getApiHost() : UrlUtils.getMainHost();
            return ChatHelper.appendStringsAndSuffix(new StringBuilder(), baseUrl, "", "");
        }

        @Override
        public Map<String, String> getParams() {
            // Null here means the product id travels only through getExtraParams.
            return null;
        }

        @Override
        public String getExtraParams() {
            // The result is a decoded prefix followed by the encoded product id.
            String productParam = StringDecoder.decode("", "");
            productParam = productParam + urlEncode(productId);
            return productParam;
        }

        @Override
        public int parseResponse(String responseStr) {
            // An empty reply returns 2 before body is assigned, so body keeps whatever it held
            // before.
            if (TextUtils.isEmpty(responseStr)) {
                return 2;
            }
            JsonResponse response = new JsonResponse(responseStr);
            // body is set before the code check, so a listener sees the parsed reply even when the
            // result is 2.
            body = response;
            response.extra = new ProfileInfo(response.data);
            int code = response.code;
            // Reply codes 200 and 50 both give 1, and any other code gives 2. For example, a code
            // of 404 returns 2.
            if (200 == code || 50 == code) {
                return 1;
            }
            return 2;
        }
    }

    public static class PayRequest extends Requests.BaseRequest {
        public final String skuId;
        public final String key;
        public final String appId;
        public final String channelId;
        public final String sessionToken;

        public PayRequest(String skuId, String key, String appId, String channelId, Callback callback,
                          String token) {
            super(true, callback);
            this.skuId = skuId;
            this.key = key;
            this.appId = appId;
            this.channelId = channelId;
            this.sessionToken = token;
            enabled = false;
            listener = callback;
        }

        @Override
        public String getBaseUrl() {
            String baseUrl = ChatUtils.initialized ? UrlUtils.getApiHost() : UrlUtils.getMainHost();
            return ChatHelper.appendStringsAndSuffix(new StringBuilder(), baseUrl, "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            // The fields are appended in a fixed order: sku, key, app id, channel id, token. Each
            // is preceded by its own decoded separator, and the whole string is trimmed at the
            // end.
            String result = StringDecoder.decode("", "");
            result = result + StringDecoder.decode("", "") + urlEncode(skuId);
            result = result + StringDecoder.decode("", "") + urlEncode(key);
            result = result + StringDecoder.decode("", "") + urlEncode(appId);
            result = result + StringDecoder.decode("", "") + urlEncode(channelId);
            result = result + StringDecoder.decode("", "") + urlEncode(sessionToken);
            return result.trim();
        }

        @Override
        public int parseResponse(String responseStr) {
            if (TextUtils.isEmpty(responseStr)) {
                return 2;
            }
            JsonResponse response = new JsonResponse(responseStr);
            body = response;
            response.extra = new OrderInfo(response.data);
            // Stricter than QueryRequest: only code 200 with non-null data returns 1, so code 50
            // gives 2 here.
            if (200 != response.code) {
                return 2;
            }
            if (response.data == null) {
                return 2;
            }
            return 1;
        }
    }
}
