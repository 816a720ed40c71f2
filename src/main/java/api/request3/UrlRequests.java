/*
 * Holds three request types that share one base URL choice and a query-string style of parameters
 * built in getExtraParams, plus the small classes their replies are parsed into. Each request
 * appends a path from StringDecoder to getBaseUrl() and returns no parameter map. In
 * parseResponse, each wraps the reply in an ApiUtils.ApiResponse, stores it in body, and returns 1
 * or 2. urlEncode is the shared helper that percent-encodes values for those strings.
 * EncodedPostRequest also Base64-encodes its content before that step.
 */
package api.request3;

import android.text.TextUtils;
import android.util.Base64;

import app.bootstrap.UrlUtils;
import app.bridge3.AppBridge;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.RequestContext;
import app.net6.AppConfig;
import util.strings.StringDecoder;
import app.util2.ChatUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class UrlRequests {

    /**
     * Passed as the flags of Base64.encodeToString; 0 selects the default encoder, which pads the
     * output and breaks it into lines.
     */
    public static final int DEFAULT_FLAGS = 0;

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Read on every getUrl call, so the host can switch from the UrlUtils one to the AppConfig one
     * once ChatUtils.initialized becomes true.
     */
    public static final String getBaseUrl() {
        if (!ChatUtils.initialized) {
            return UrlUtils.getMainHost();
        }
        return AppConfig.getRootUrl();
    }

    /**
     * Returns null for null or empty input, and also when encoding throws, after printing the
     * stack trace. Callers append the result to a StringBuilder, where a null String shows up as
     * the four characters null.
     */
    public static final String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        String result = null;
        try {
            // The charset name comes from StringDecoder; a name the platform does not support
            // raises UnsupportedEncodingException, which is caught and leaves result null.
            String charset = StringDecoder.decode("", "");
            result = URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }

    /**
     * GET-style request whose parameters are the query plus the value from AppBridge.getGender().
     * Its reply is parsed into an ItemInfo.
     */
    public static class SignedGetRequest extends ApiManager.BaseRequest {

        public String query;

        public SignedGetRequest(String query, Callback listener) {
            super(true);
            this.query = query;
            this.enabled = false;
            this.listener = listener;
        }

        @Override
        public String getUrl() {
            StringBuilder builder = new StringBuilder();
            String url = getBaseUrl();
            String path = StringDecoder.decode("", "");
            builder.append(url).append(path);
            return builder.toString();
        }

        /**
         * The query is appended as given, without urlEncode; trim only strips whitespace at the
         * two ends of the whole string.
         */
        @Override
        public String getExtraParams() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", "")).append(query);
            builder.append(StringDecoder.decode("", ""))
                    .append(AppBridge.getGender());
            String result = builder.toString().trim();
            return result;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        /**
         * Once the response is non-empty, body is always set, even on failure, so a caller can
         * still read the code. It returns 1 only when the code is 200 and data is present. For
         * example, code 404 with data gives body set and a return of 2.
         */
        @Override
        public int parseResponse(String response) {
            if (TextUtils.isEmpty(response)) {
                return 2;
            }

            int mode = 2;
            do {
                ApiUtils.ApiResponse result = new ApiUtils.ApiResponse(response);
                ItemInfo item = new ItemInfo(result.data);
                result.parsed = item;

                this.body = result;

                int code = result.code;
                if (200 != code) {
                    break;
                }

                if (result.data == null) {
                    break;
                }

                mode = 1;
            } while (false);
            return mode;
        }
    }

    /**
     * With null data, all three fields stay null. Otherwise optString turns each missing key into
     * an empty string, so null and empty tell apart "no data" and "key absent".
     */
    public static class ItemInfo {

        public String title;
        public String subtitle;
        public String link;

        public ItemInfo(JSONObject data) {
            if (data == null) {
                return;
            }

            this.title = data.optString(StringDecoder.decode("", ""));

            this.subtitle = data.optString(StringDecoder.decode("", ""));

            this.link = data.optString(StringDecoder.decode("", ""));
        }
    }

    /**
     * Same flow as SignedGetRequest, but its second parameter value comes from
     * RequestContext.instance.getParamValue() and its reply is parsed into a StatusInfo.
     */
    public static class GetRequest extends ApiManager.BaseRequest {

        public String query;

        public GetRequest(String query, Callback listener) {
            super(true);
            this.query = query;
            this.enabled = false;
            this.listener = listener;
        }

        @Override
        public String getUrl() {
            StringBuilder builder = new StringBuilder();
            String url = getBaseUrl();
            String path = StringDecoder.decode("", "");
            builder.append(url).append(path);
            return builder.toString();
        }

        @Override
        public String getExtraParams() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", "")).append(query);
            builder.append(StringDecoder.decode("", ""))
                    .append(RequestContext.instance.getParamValue());
            String result = builder.toString().trim();
            return result;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        /**
         * Same rule as SignedGetRequest: body is set for any non-empty reply, and 1 needs both
         * code 200 and non-null data.
         */
        @Override
        public int parseResponse(String response) {
            if (TextUtils.isEmpty(response)) {
                return 2;
            }

            int mode = 2;
            do {
                ApiUtils.ApiResponse result = new ApiUtils.ApiResponse(response);
                StatusInfo item = new StatusInfo(result.data);
                result.parsed = item;

                this.body = result;

                int code = result.code;
                if (200 != code) {
                    break;
                }

                if (result.data == null) {
                    break;
                }

                mode = 1;
            } while (false);
            return mode;
        }
    }

    public static class StatusInfo {

        public int code;
        public String message;

        public StatusInfo(JSONObject data) {
            // -1 marks "no data object"; a data object without the key gives 0 from optInt
            // instead.
            this.code = -1;
            if (data == null) {
                return;
            }

            this.code = data.optInt(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));

            this.message = data.optString(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));
        }
    }

    /**
     * Sends content as Base64 and then percent-encoded, together with a token, nonce, digest and
     * endpoint, all in one parameter string.
     */
    public static class EncodedPostRequest extends ApiManager.BaseRequest {

        public String prefix = StringDecoder.decode("", "");

        public String endpoint;
        public String content;
        public String accessToken;
        public String nonce;
        public String digest;

        public EncodedPostRequest(String endpoint, String content, String accessToken, String nonce, String digest, Callback listener) {
            super(true);
            this.endpoint = endpoint;
            this.content = content;
            this.accessToken = accessToken;
            this.nonce = nonce;
            // The digest is percent-encoded once, here at construction, while accessToken is
            // encoded on every getExtraParams call. A null or empty digest becomes null at this
            // point.
            this.digest = urlEncode(digest);
            this.enabled = false;
            this.listener = listener;
        }

        @Override
        public String getUrl() {
            StringBuilder builder = new StringBuilder();
            String url = getBaseUrl();
            String path = StringDecoder.decode("", "");
            builder.append(url).append(path);
            return builder.toString();
        }

        @Override
        public String getExtraParams() {
            // encoding stays null when content is empty, when the charset lookup fails, or when
            // the byte array is empty; urlEncode then returns null for it as well.
            String encoding = null;
            if (!TextUtils.isEmpty(this.content)) {
                byte[] bytes = null;
                try {
                    String charset = StringDecoder.decode("", "");
                    bytes = content.getBytes(charset);
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (bytes != null && bytes.length > 0) {
                    String result = Base64.encodeToString(bytes, DEFAULT_FLAGS);
                    if (!TextUtils.isEmpty(result))
                        encoding = result;
                }
            }

            StringBuilder builder = new StringBuilder();
            // Fields go in a fixed order, each after its own StringDecoder separator: prefix,
            // encoded content, encoded token, nonce, the digest that was encoded earlier, then the
            // endpoint. nonce and endpoint are appended as given.
            builder.append(StringDecoder.decode("", "")).append(prefix);

            builder.append(StringDecoder.decode("", "")).append(urlEncode(encoding));

            builder.append(StringDecoder.decode("", "")).append(urlEncode(accessToken));

            builder.append(StringDecoder.decode("", "")).append(nonce);

            builder.append(StringDecoder.decode("", "")).append(digest);

            builder.append(StringDecoder.decode("", "")).append(endpoint);

            String result = builder.toString().trim();
            return result;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        /**
         * Unlike the two GET requests, the code is not checked: any reply with non-null data
         * returns 1.
         */
        @Override
        public int parseResponse(String response) {
            if (TextUtils.isEmpty(response)) {
                return 2;
            }

            int mode = 2;
            do {
                ApiUtils.ApiResponse result = new ApiUtils.ApiResponse(response);
                JsonInfo item = new JsonInfo(result.data);
                result.parsed = item;

                this.body = result;

                if (result.data == null) {
                    break;
                }

                mode = 1;
            } while (false);
            return mode;
        }
    }

    public static class JsonInfo {

        public JsonInfo(JSONObject data) {
            if (data == null) {
                return;
            }

            data.optString(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));

            data.optString(StringDecoder.decode("", ""));

            data.optInt(StringDecoder.decode("", ""));

            data.optInt(StringDecoder.decode("", ""));

            data.optInt(StringDecoder.decode("", ""));

            data.optInt(StringDecoder.decode("", ""), 0);
        }
    }
}
