/*
 * Defines three request types for ApiManager, each supplying a URL, a query string and a response
 * parser. LoginRequestDefault sends only the common parameters and returns one integer field from
 * the response. LoginRequest builds the full sign-in query from a RoomInfo; on code 200 it stores
 * the returned token, gets the user and puts it in body. LoginRequestAlt reuses LoginRequest with
 * its own getUrl. LoginRequest.parseResponse returns 1 on success and 2 when the response is
 * empty, unparsable or not 200.
 */
package app.login8;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.format.TextHelper;
import app.listener2.Callback;
import app.logging.LogHolder;
import app.login3.TextResolver;
import app.net3.ApiManager;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.AppConfig;

import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequests {

    public static final int defaultCode = 0;

    public static class LoginRequestDefault extends ApiManager.BaseRequest {

        /**
         * z goes straight to the base class, and the listener is stored as given, including null;
         * LoginRequest instead substitutes a NoopListener.
         */
        public LoginRequestDefault(boolean z, Callback listener) {
            super(z);
            this.listener = listener;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getUrl() {
            return AppConfig.getRootUrl() + TextResolver.resolve("", "");
        }

        @Override
        public String getExtraParams() {
            // The query string is a fixed prefix followed by the CommonsSDK common parameters,
            // with no per-user values.
            StringBuilder builder = new StringBuilder();
            builder.append(TextResolver.resolve("", ""));
            builder.append(CommonsSDK.getCommonParams());
            return builder.toString();
        }

        @Override
        public int parseResponse(String response) {
            // A JSON error yields -1; only JSONException is caught here.
            try {
                return Integer.parseInt(new JSONObject(response).getString(TextResolver.resolve("", "")));
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * Keeps LoginRequest's query building and parsing and overrides only getUrl. parseResponse
     * compares getUrl() with fixed paths, so a different URL here can change whether the errorTag
     * and ip steps run.
     */
    public static class LoginRequestAlt extends LoginRequest {
        public LoginRequestAlt(RoomInfo loginInfo, boolean z, app.listener2.Callback listener) {
            super(loginInfo, z, listener);
        }

        @Override
        public String getUrl() {
            return AppConfig.getRootUrl() + TextResolver.resolve("", "");
        }
    }

    public static class LoginRequest extends ApiManager.BaseRequest {
        public RoomInfo loginInfo = null;
        public boolean cached;

        /**
         * The base class always gets true. z is kept as cached, which decides in parseResponse
         * whether the user comes from UserManager or is parsed from the response. A null listener
         * becomes a NoopListener, and useCache is set on every instance.
         */
        public LoginRequest(RoomInfo loginInfo, boolean z, Callback listener) {
            super(true);
            this.loginInfo = loginInfo;
            this.cached = z;
            if (listener != null) {
                this.listener = listener;
            } else {
                this.listener = new ApiManager.BaseRequest.NoopListener(this);
            }
            this.useCache = true;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getUrl() {
            int code = LoginRequests.defaultCode;
            return AppConfig.getRootUrl() + TextResolver.resolve("", "");
        }

        @Override
        public String getExtraParams() {
            RoomInfo roomInfo = this.loginInfo;
            StringBuilder builder = new StringBuilder();
            builder.append(TextResolver.resolve("", ""));
            // sessionKey is added only when roomInfo exists and the key is non-empty.
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.sessionKey)) {
                builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.sessionKey));
            }
            // Verifiable login types send label, token and passport, and further down the real
            // phone and nickname. Other types send only label, with empty phone and nickname
            // values.
            if (roomInfo.loginType.verifiable) {
                builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.label));
                builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.token));
                builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.passport));
            } else {
                builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.label));
            }
            String prefix = UserManager.idPrefix;
            // The account name is added only when LoginManager2 has a current account.
            LoginManager2.AccountInfo loginUser = LoginManager2.INSTANCE.getAccountInfo();
            if (loginUser != null) {
                builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(loginUser.accountName));
            }
            builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.password));
            builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.loginType.verifiable ? roomInfo.phone : ""));
            builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.loginType.verifiable ? roomInfo.nickname : ""));
            int code = LoginRequests.defaultCode;
            // Codes are normalised before sending, and the change is written back into
            // roomInfo.loginType: 106 and 107 become 104, and 109 becomes 108. Any later request
            // built from the same RoomInfo therefore sends the normalised code.
            if (roomInfo.loginType.typeCode == 107 || roomInfo.loginType.typeCode == 106) {
                roomInfo.loginType.typeCode = 104;
            }
            if (roomInfo.loginType.typeCode == 109) {
                roomInfo.loginType.typeCode = 108;
            }
            builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.loginType.typeCode + ""));
            // gender and accountType go in through flushBuilder and plain append, without the URL
            // encoding used for the fields around them.
            builder.append(TextHelper.flushBuilder(new StringBuilder().append(TextResolver.resolve("", "")), roomInfo.gender, builder).append(TextResolver.resolve("", "")).append(roomInfo.accountType).toString());
            builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.wxId));
            builder.append(TextResolver.resolve("", ""));
            // Null backgroundUrl and cityName are set to empty strings in roomInfo itself before
            // encoding, so later readers of roomInfo also see empty strings.
            if (roomInfo.backgroundUrl == null) {
                roomInfo.backgroundUrl = "";
            }
            builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.backgroundUrl));
            if (roomInfo.cityName == null) {
                roomInfo.cityName = "";
            }
            builder.append(TextResolver.resolve("", "")).append(URLEncoder.encode(roomInfo.city + roomInfo.cityName));
            builder.append("").append(TextResolver.resolve("", ""));
            return builder.toString();
        }

        @Override
        public int parseResponse(String response) {
            int code = LoginRequests.defaultCode;
            LogHolder.logMessage("", TextResolver.resolve("", "") + getUrl());
            // obj acts as a flag: non-null means the response counts as valid so far. An empty
            // response, a JSON error or a code other than 200 sets it to null.
            Object obj = TextUtils.isEmpty(response) ? null : 1;
            if (obj != null) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt(TextResolver.resolve("", "")) == 200) {
                        // On code 200, the token from the nested object is handed to ApiManager
                        // before any user is built.
                        String token = json.getJSONObject(TextResolver.resolve("", "")).getString(TextResolver.resolve("", ""));
                        ApiManager.instance.setToken(token);
                        obj = 1;
                    } else {
                        obj = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    obj = null;
                }
            }
            if (obj == null) {
                logStatus(TextResolver.resolve("", ""));
                // Failure returns 2 after logging the status, without setting body.
                return 2;
            }
            if (getUrl().equals(AppConfig.getRootUrl() + TextResolver.resolve("", ""))) {
                RoomInfo.errorTag = response;
            }
            // With cached set, the user comes from UserManager and the response is used only for
            // the path-specific and flag steps. Otherwise RoomInfo.fromJson parses the response,
            // with 3 as its second argument.
            RoomInfo user = this.cached ? UserManager.instance.getUser() : RoomInfo.fromJson(response, 3);
            if (getUrl().equals(AppConfig.getRootUrl() + TextResolver.resolve("", ""))) {
                String str = "";
                try {
                    str = new JSONObject(response).getJSONObject(TextResolver.resolve("", "")).getJSONObject(TextResolver.resolve("", "")).optString(TextResolver.resolve("", ""));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                user.ip = str;
            }
            try {
                // When the nested flag equals 1, the user id in ApiManager is cleared and the
                // login flag is saved in PrefsStore; a missing key makes optInt give 0, so nothing
                // changes.
                if (new JSONObject(response).optJSONObject(TextResolver.resolve("", "")).optInt(TextResolver.resolve("", ""), 0) == 1) {
                    ApiManager.instance.setUserId("");
                    PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_LOGIN_FLAG, true);
                    LogHolder.logMessage(TextResolver.resolve("", ""), TextResolver.resolve("", ""));
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            // If no user was obtained, the RoomInfo passed in becomes the body, and 1 reports
            // success.
            if (user == null) {
                user = this.loginInfo;
            }
            this.body = user;
            return 1;
        }
    }
}
