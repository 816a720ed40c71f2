/*
 * Builds the HTTP requests for a few server calls and turns their JSON replies into result
 * objects. Each request class extends ApiManager.BaseRequest and builds its URL from getBaseUrl
 * plus a fixed path. It sends its fields either as a built string through getExtraParams or as a
 * map through getParams, and returns null from the other one. In parseResponse, the reply is
 * wrapped in ApiResponse and stored in the inherited body field. A payload object is attached as
 * parsed, and the method returns 1 or 2 depending on the reply's code.
 */
package api.request3;

import android.text.TextUtils;

import util.strings.StringDecoder;

import app.util2.ChatUtils;

import app.bootstrap.UrlUtils;

import app.bridge3.AppBridge;

import app.device2.DeviceProfiler;

import app.listener2.Callback;

import app.net6.AppConfig;

import app.numfmt.ViewHelper;

import app.net3.ApiManager;

import app.net3.UserManager;

import app.vcall.ninebeam.VcallUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求实现
 */
public class ApiUtils {
    /**
     * Fallback for integer fields that are missing from a reply. ApiResponse.code and
     * ResultStatus.success both read through it, so an absent field counts as 0.
     */
    public static final int DEFAULT_VALUE = 0;

    static {
        // Calls StringDecoder.a once when the class loads; the returned value is not kept.
        StringDecoder.a("", "");
    }

    /**
     * Picks the host for every request URL: AppConfig.getRootUrl once ChatUtils.initialized is
     * true, otherwise UrlUtils.getMainHost. The flag is read on each call, so URLs produced before
     * and after it changes can point at different hosts.
     */
    public static final String getBaseUrl() {
        return ChatUtils.initialized ? AppConfig.getRootUrl() : UrlUtils.getMainHost();
    }

    /**
     * Returns null for a null or empty value, and also when encoding throws; the error is only
     * printed. Callers join the result with string concatenation, so a null result appears as the
     * text null in the built string.
     */
    public static final String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String encoded = null;
        try {
            encoded = URLEncoder.encode(value, StringDecoder.a("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * parsed 为结果对象
     * body 请求原始字符串
     */
    public static class ApiResponse {
        public int code = 0;
        public JSONObject data = null;
        public Object parsed = null;
        public String body = null;
        /**
         * Never throws. Any parse error is printed and leaves code at 0 and data null, and every u
         * method below then returns 2, because 0 is neither 200 nor 50.
         */
        public ApiResponse(String body) {
            this.body = body;

            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject json = new JSONObject(body);
                    code = json.optInt(StringDecoder.a("", ""), DEFAULT_VALUE);
                    json.optString(StringDecoder.a("", ""));
                    data = json.optJSONObject(StringDecoder.a("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns the raw body, so printing an ApiResponse shows the server text unchanged, or
         * null when it was built from null.
         */
        @Override
        public String toString() {
            return body;
        }
    }

    public interface ResponseCallback {
        /**
         * 请求处理结束
         * @param result 处理结果
         * @param o 产生的数据
         */
        void onResult(int result, Object o);
    }

    /**
     * Request that sends five user-entered text fields plus the gender from AppBridge, all in the
     * extra-params string. getParams returns null for the map.
     */
    public static class MultiFieldRequest extends ApiManager.BaseRequest {
        public String firstName;
        public String lastName;
        public String email;
        public String phone;
        public String note;
        public MultiFieldRequest(String firstName, String lastName, String email, String phone, String note, Callback app4Listener) {
            super(true);
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phone = phone;
            this.note = note;
            // enabled and listener are inherited from BaseRequest. Each request class in this file
            // sets enabled to false and stores the caller's Callback the same way.
            this.enabled = false;
            listener = app4Listener;
        }

        @Override
        public String getUrl() {
            return c();
        }

        public String c() {
            return getBaseUrl() + StringDecoder.a("", "");
        }

        @Override
        public String getExtraParams() {
            return p();
        }

        /**
         * Prefixes each value with its own fixed fragment from StringDecoder.a, in this order:
         * gender, first name, last name, email, phone, note. The text fields pass through
         * urlEncode, and the whole string is trimmed at the end.
         */
        public String p() {
            StringBuilder data = new StringBuilder();
            data.append(StringDecoder.a("", "") + AppBridge.getGender());
            data.append(StringDecoder.a("", "") + urlEncode(firstName));
            data.append(StringDecoder.a("", "") + urlEncode(lastName));
            data.append(StringDecoder.a("", "") + urlEncode(email));
            data.append(StringDecoder.a("", "") + urlEncode(phone));
            data.append(StringDecoder.a("", "") + urlEncode(note));
            String dataStr = data.toString().trim();
            return dataStr;
        }

        @Override
        public int parseResponse(String data) {
            return u(data);
        }

        /**
         * Returns 1 only when the body is non-empty, the reply code is 200 and the reply carries a
         * data object; otherwise it returns 2. For example, a reply with code 200 but no data
         * object gives 2. The ApiResponse is stored in body and parsed is set before the checks,
         * so both exist even on a 2 result.
         */
        public int u(String data) {
            if (TextUtils.isEmpty(data)) return 2;
            ApiResponse response = new ApiResponse(data);
            body = response;
            response.parsed = new PayloadInfo(response.data);
            if (200 != response.code) {
                return 2;
            }
            if (response.data == null) {
                return 2;
            }
            return 1;
        }

        @Override
        public Map<String, String> getParams() {
            return o();
        }

        public Map<String, String> o() {
            return null;
        }
    }

    public static class PayloadInfo {
        public String title;
        public String summary;
        public String extraJson;
        public JSONObject extra;
        /**
         * With null input every field stays null. The embedded text read into extraJson is parsed
         * into extra only when non-empty, and a parse failure is printed and leaves extra null
         * while extraJson keeps the raw text.
         */
        public PayloadInfo(JSONObject jData) {
            if (jData != null) {
                title = jData.optString(StringDecoder.a("", ""));
                summary = jData.optString(StringDecoder.a("", ""));
                extraJson = jData.optString(StringDecoder.a("", ""));
                if (!TextUtils.isEmpty(extraJson)) {
                    try {
                        extra = new JSONObject(extraJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Request that sends a report title, content and numeric type, plus the gender and
     * DeviceProfiler.getSessionId, as an extra-params string. Unlike MultiFieldRequest, this
     * string is not trimmed.
     */
    public static class ReportRequest extends ApiManager.BaseRequest {
        public String reportTitle;
        public String reportContent;
        public int reportType;
        public ReportRequest(String title, String content, Callback app4Listener, int type) {
            super(true);
            this.reportTitle = title;
            this.reportContent = content;
            this.reportType = type;
            this.enabled = false;
            listener = app4Listener;
        }
        @Override
        public String getUrl() {
            return c();
        }

        public String c() {
            return getBaseUrl() + StringDecoder.a("", "");
        }

        @Override
        public String getExtraParams() {
            return p();
        }

        public String p() {
            StringBuilder data = new StringBuilder();
            data.append(StringDecoder.a("", "") + AppBridge.getGender());
            data.append(StringDecoder.a("", "") + urlEncode(reportTitle));
            data.append(StringDecoder.a("", "") + urlEncode(reportContent));
            data.append(StringDecoder.a("", "") + DeviceProfiler.getSessionId());
            data.append(StringDecoder.a("", "") + reportType);
            String dataStr = data.toString();
            return dataStr;
        }

        @Override
        public int parseResponse(String data) {
            return u(data);
        }

        /**
         * Accepts two reply codes: 200 or 50 give 1, and any other code, including 0 from an
         * unreadable body, gives 2. No data object is required, so ResultStatus may be built from
         * null.
         */
        public int u(String data) {
            if (TextUtils.isEmpty(data)) return 2;
            ApiResponse response = new ApiResponse(data);
            body = response;
            response.parsed = new ResultStatus(response.data);
            if (200 == response.code || 50 == response.code) {
                return 1;
            }
            return 2;
        }

        @Override
        public Map<String, String> getParams() {
            return o();
        }

        public Map<String, String> o() {
            return null;
        }
    }

    /**
     * Request that sends its fields as a map rather than a string; getExtraParams returns null.
     */
    public static class SignedPostRequest extends ApiManager.BaseRequest {
        public String userId;
        public int pageIndex;
        public String source;
        public SignedPostRequest(String charset, String userId, int pageIndex, String source, Callback app4Listener) {
            super(true);
            this.userId = userId;
            this.pageIndex = pageIndex;
            this.source = source;
            this.enabled = false;
            listener = app4Listener;
        }

        @Override
        public String getUrl() {
            return c();
        }

        public String c() {
            return getBaseUrl() + StringDecoder.a("", "");
        }

        @Override
        public Map<String, String> getParams() {
            return o();
        }

        /**
         * Fills the map in a fixed order. The token and userId go in first, then
         * ViewHelper.putCountAndGetString receives UserManager.instance and the map holding just
         * those two entries. The string it returns is passed with pageIndex to
         * VcallUtils.putIntEntry. source is put last, after both helper calls.
         */
        public Map<String, String> o() {
            HashMap<String, String> signMap = new HashMap<String, String>();
            signMap.put(StringDecoder.a("", ""), AppBridge.getToken());
            signMap.put(StringDecoder.a("", ""), userId);
            String sign = ViewHelper.putCountAndGetString(UserManager.instance, signMap, StringDecoder.a("", ""), "", "");
            VcallUtils.putIntEntry(new StringBuilder(), pageIndex, "", signMap, sign);
            signMap.put(StringDecoder.a("", ""), source);
            return signMap;
        }

        @Override
        public int parseResponse(String data) {
            return u(data);
        }

        /**
         * Returns 1 for code 200 and 2 for any other code; the data object may be absent.
         */
        public int u(String data) {
            if (TextUtils.isEmpty(data)) return 2;
            ApiResponse response = new ApiResponse(data);
            body = response;
            response.parsed = new ResultStatus(response.data);
            if (200 != response.code) {
                return 2;
            }
            return 1;
        }

        @Override
        public String getExtraParams() {
            return p();
        }

        public String p() {
            return null;
        }
    }

    /**
     * Request carrying one query value in an extra-params string; its reply is read into
     * ResponseData.
     */
    public static class UserInfoRequest extends ApiManager.BaseRequest {
        public String query;

        public UserInfoRequest(String query, Callback app4Listener) {
            super(true);
            this.query = query;
            this.enabled = false;
            listener = app4Listener;
        }

        @Override
        public String getUrl() {
            return c();
        }

        public String c() {
            return getBaseUrl() + StringDecoder.a("", "");
        }

        @Override
        public String getExtraParams() {
            return p();
        }

        /**
         * query is appended as given, without urlEncode. Admin roles get one fixed fragment in
         * place of the gender piece, so only non-admin calls include AppBridge.getGender.
         */
        public String p() {
            StringBuilder data = new StringBuilder();
            data.append(StringDecoder.a("", "") + query);
            if (AppBridge.isAdminRole()) {
                data.append(StringDecoder.a("", ""));
            } else {
                data.append(StringDecoder.a("", "") + AppBridge.getGender());
            }
            return data.toString();
        }

        @Override
        public int parseResponse(String data) {
            return u(data);
        }

        /**
         * Same rule as SignedPostRequest.u: 1 only for code 200, otherwise 2.
         */
        public int u(String data) {
            if (TextUtils.isEmpty(data)) return 2;
            ApiResponse response = new ApiResponse(data);
            body = response;
            response.parsed = new ResponseData(response.data);
            if (200 != response.code) {
                return 2;
            }
            return 1;
        }

        @Override
        public Map<String, String> getParams() {
            return o();
        }

        public Map<String, String> o() {
            return null;
        }
    }

    /**
     * Status payload shared by ReportRequest and SignedPostRequest. success is true only when one
     * integer field equals exactly 1; a missing field, 0 or 2 all give false. Null input keeps
     * every default.
     */
    public static class ResultStatus {
        public String msg;
        public String desc;
        public boolean success = false;
        public ResultStatus(JSONObject jData) {
            if (jData != null) {
                msg = jData.optString(StringDecoder.a("", ""));
                desc = jData.optString(StringDecoder.a("", ""));
                jData.optInt(StringDecoder.a("", ""));
                jData.optInt(StringDecoder.a("", ""));
                jData.optInt(StringDecoder.a("", ""));
                success = 1 == jData.optInt(StringDecoder.a("", ""), DEFAULT_VALUE);
            }
        }
    }
}
