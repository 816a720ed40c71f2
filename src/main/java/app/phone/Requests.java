/*
 * Groups several ApiManager request types. Each takes its URL from VcallUtils.appendPath and sends
 * no parameter map. Three of them build a URL-encoded extra-parameter string from their fields,
 * and BaseRequest sends none. All of them turn the server reply into a status through
 * parseStatusCode: 1 when the code field equals 200, 2 otherwise.
 */
package app.phone;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Requests {
    /**
     * Reads one string field, parses it as an int and compares it with 200: "200" gives 1, while
     * "404" gives 2. A JSON error leaves code at 0, which also gives 2. Non-numeric text makes
     * Integer.parseInt throw NumberFormatException, which this catch does not handle.
     */
    public static int parseStatusCode(String response) {
        int code = 0;
        try {
            code = Integer.parseInt(new JSONObject(response).getString(StringDecoder.decode("", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code == 200 ? 1 : 2;
    }

    public static class PairRequest extends ApiManager.BaseRequest {
        public int countryId;
        public int typeId;

        /**
         * Unlike ChargeLauncherListener, the listener is stored as given, so it may be null.
         */
        public PairRequest(boolean isPost, int countryId, int typeId, Callback listener) {
            super(isPost);
            this.countryId = countryId;
            this.typeId = typeId;
            this.listener = listener;
        }

        @Override
        public int parseResponse(String response) {
            return parseStatusCode(response);
        }

        @Override
        public String getUrl() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            // Joins three URL-encoded values in this order: the current user id, countryId, then
            // typeId. Ints are turned into text with + "", so countryId 86 is sent as "86". trim
            // drops surrounding whitespace, and "" is returned if the charset name is rejected.
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode("", "") + URLEncoder.encode(UserManager.instance.getUserId(), StringDecoder.decode("", "")) + StringDecoder.decode("", ""))
                    .append(StringDecoder.decode("", "") + URLEncoder.encode(countryId + "", StringDecoder.decode("", "")) + StringDecoder.decode("", ""))
                    .append(StringDecoder.decode("", "") + URLEncoder.encode(typeId + "", StringDecoder.decode("", "")));
                return sb.toString().trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public static class NumberQueryRequest extends ApiManager.BaseRequest {
        public String userId;
        public int typeId;

        /**
         * Only userId, typeId and the listener are kept on the request.
         */
        public NumberQueryRequest(boolean isPost, String userId, int receiverId, int typeId, Callback listener) {
            super(isPost);
            this.userId = userId;
            this.typeId = typeId;
            this.listener = listener;
        }

        @Override
        public int parseResponse(String response) {
            return parseStatusCode(response);
        }

        @Override
        public String getUrl() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            try {
                StringBuilder sb = new StringBuilder();
                // typeId comes before userId here, the reverse of PairRequest's ordering of user
                // and type; a null userId becomes the text "null" through + "" before encoding.
                sb.append(StringDecoder.decode("", "") + URLEncoder.encode(typeId + "", StringDecoder.decode("", "")) + StringDecoder.decode("", ""))
                    .append(StringDecoder.decode("", "") + URLEncoder.encode(userId + "", StringDecoder.decode("", "")));
                return sb.toString().trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public static class FlaggedRequest extends ApiManager.BaseRequest {
        public boolean isPost;
        public String phoneNumber;

        /**
         * The field isPost receives the loginRequest argument, while the isPost argument goes only
         * to the superclass; the two can differ.
         */
        public FlaggedRequest(boolean isPost, boolean loginRequest, String phoneNumber, Callback listener) {
            super(isPost);
            this.isPost = loginRequest;
            this.phoneNumber = phoneNumber;
            this.listener = listener;
        }

        @Override
        public int parseResponse(String response) {
            return parseStatusCode(response);
        }

        @Override
        public String getUrl() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            try {

                StringBuilder sb = new StringBuilder();
                // The country code comes from AppRuntime.tracker cast to NotifyBridge, so any
                // other tracker type throws ClassCastException. The middle value is one of two
                // decoded strings chosen by the isPost field, and phoneNumber is encoded last.
                sb.append(StringDecoder.decode("", "") + URLEncoder.encode(((NotifyBridge) AppRuntime.tracker).getCountryCode(), StringDecoder.decode("", "")) + StringDecoder.decode("", ""))
                    .append(StringDecoder.decode("", "") + URLEncoder.encode(StringDecoder.decode(isPost ? "" : "", ""), StringDecoder.decode("", "")) + StringDecoder.decode("", ""))
                    .append(StringDecoder.decode("", "") + URLEncoder.encode(phoneNumber, StringDecoder.decode("", "")));
                return sb.toString().trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Shares its simple name with ApiManager.BaseRequest, which it extends. It sends no extra
     * parameters and only forwards the POST flag and listener.
     */
    public static class BaseRequest extends ApiManager.BaseRequest {
        public BaseRequest(boolean isPost, Callback listener) {
            super(isPost);
            this.listener = listener;
        }

        @Override
        public int parseResponse(String response) {
            return parseStatusCode(response);
        }

        @Override
        public String getUrl() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            // Returns null where the other request types return an encoded string, or "" when
            // encoding fails.
            return null;
        }

    }
}
