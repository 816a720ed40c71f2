/*
 * Groups the social-account calls: five BaseRequest subclasses that share parseResultCode to map a
 * reply's status code to 1 or 2, plus an HttpMsg for a plain GET whose outcome arrives through
 * SnsHttpListener. The token and bind requests send form parameters that include the current user
 * id from AppStore. The binding, login and profile requests return null from getParams and instead
 * build a URL-encoded string in getExtraParams. None of the BaseRequest subclasses set body, so
 * their callers see only the result code.
 */
package app.sns;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net3.ApiManager.BaseRequest;
import app.net6.AppConfig.AppStore;
import app.net3.RoomInfo;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import com.hl.common.http.HttpMsg;
import com.hl.user.account.social.presenter.util.SnsNameUtils;
import com.hl.user.account.social.view.BO.SnsAccountBO;

import util.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SnsApi {
    /**
     * Sends the current user id alongside accountId. The callback is stored as given, with no
     * NoopListener fallback when it is null.
     */
    public static class SnsTokenRequest extends BaseRequest {

        public String accountId;

        public SnsTokenRequest(String accountId, Callback callback) {
            super(false);
            this.accountId = accountId;
            listener = callback;
        }

        @Override
        public String getPath() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            // The user id is read from AppStore each time getParams runs, not captured in the
            // constructor.
            params.put(StringDecoder.decode("", ""), AppStore.getUserId());
            params.put(StringDecoder.decode("", ""), accountId);
            return params;
        }

        @Override
        public String getExtraParams() {
            return null;
        }

        @Override
        public int parseResponse(String response) {
            return SnsApi.parseResultCode(response);
        }
    }

    /**
     * Sends three form fields: the current user id, the account and the access token, with the
     * user id again read when getParams runs.
     */
    public static class BindSnsRequest extends BaseRequest {
        public String account;
        public String accessToken;

        public BindSnsRequest(String account, String accessToken, Callback callback) {
            super(false);
            this.account = account;
            this.accessToken = accessToken;
            listener = callback;
        }

        @Override
        public String getPath() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), AppStore.getUserId());
            params.put(StringDecoder.decode("", ""), account);
            params.put(StringDecoder.decode("", ""), accessToken);
            return params;
        }

        @Override
        public String getExtraParams() {
            return null;
        }

        @Override
        public int parseResponse(String response) {
            return SnsApi.parseResultCode(response);
        }
    }

    /**
     * Carries its data only in the extra-parameter string: a decoded prefix followed by the
     * URL-encoded uid of the stored RoomInfo.
     */
    public static class SnsBindingRequest extends BaseRequest {

        public RoomInfo binding = null;

        /**
         * isSnsHalfPager is forwarded unchanged to the BaseRequest constructor; the same holds for
         * the login and profile requests.
         */
        public SnsBindingRequest(boolean isSnsHalfPager, @NonNull RoomInfo binding, @NonNull Callback callback) {
            super(isSnsHalfPager);
            this.binding = binding;
            listener = callback;
        }

        @Override
        public String getPath() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            // URLEncoder.encode throws UnsupportedEncodingException only for an unknown charset
            // name. In that case this method returns an empty string rather than a partial one.
            StringBuilder sb = new StringBuilder();
            try {
                sb.append(StringDecoder.decode("", "")
                        + URLEncoder.encode(binding.getUid(), StringDecoder.decode("", "")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
            return sb.toString().trim();
        }

        @Override
        public int parseResponse(String response) {
            return SnsApi.parseResultCode(response);
        }
    }

    /**
     * Builds its extra-parameter string from the account's formatted id, avatar URL and expiry
     * time, then the nickname and openId passed to the constructor.
     */
    public static class SnsLoginRequest extends BaseRequest {

        public String nickname;
        public String openId;
        public SnsAccountBO account = null;

        public SnsLoginRequest(boolean isSnsHalfPager, @NonNull String nickname, @NonNull String openId, @NonNull SnsAccountBO account, @NonNull Callback callback) {
            super(isSnsHalfPager);
            this.nickname = nickname;
            this.openId = openId;
            this.account = account;
            listener = callback;
        }

        @Override
        public String getPath() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            StringBuilder sb = new StringBuilder();
            try {
                // Values are appended in a fixed order. Each value is URL-encoded on its own while
                // the decoded literals around it go in as they are. The account id passes through
                // SnsNameUtils.formatSnsName before encoding. The final openId piece has no
                // trailing literal.
                sb.append(StringDecoder.decode("", "")
                                + URLEncoder.encode(SnsNameUtils.formatSnsName(account.accountId), StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.avatarUrl, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.expireTime, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(nickname, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(openId, StringDecoder.decode("", "")));
            } catch (UnsupportedEncodingException e) {
                // Any encoding failure discards the partly built string and returns empty.
                e.printStackTrace();
                return "";
            }
            return sb.toString().trim();
        }

        @Override
        public int parseResponse(String response) {
            return SnsApi.parseResultCode(response);
        }
    }

    /**
     * Sends eight fields of the stored SnsAccountBO in the extra-parameter string, with no form
     * parameters.
     */
    public static class SnsProfileRequest extends BaseRequest {

        public SnsAccountBO account = null;

        public SnsProfileRequest(boolean isSnsHalfPager, @NonNull RoomInfo binding, @NonNull SnsAccountBO account, @NonNull Callback callback) {
            super(isSnsHalfPager);
            this.account = account;
            listener = callback;
        }

        @Override
        public String getPath() {
            return VcallUtils.appendPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            StringBuilder sb = new StringBuilder();
            try {
                // A null account yields an empty string rather than a partial parameter list.
                if (account == null) {
                    return "";
                }
                // The order is avatar URL, access token, formatted account id, refresh token,
                // expiry time, union id, extra info and extra data. Only the last piece lacks a
                // trailing literal.
                sb.append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.avatarUrl, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.accessToken, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(SnsNameUtils.formatSnsName(account.accountId), StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.refreshToken, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.expireTime, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.unionId, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.extraInfo, StringDecoder.decode("", ""))
                                + StringDecoder.decode("", ""))
                        .append(StringDecoder.decode("", "")
                                + URLEncoder.encode(account.extraData, StringDecoder.decode("", "")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
            return sb.toString().trim();
        }

        @Override
        public int parseResponse(String response) {
            return SnsApi.parseResultCode(response);
        }
    }

    /**
     * A plain GET for a complete URL, outside the BaseRequest path and parameter building. Its
     * reply is reported back to callback through one SnsHttpListener.
     */
    public static class SnsHttpMessage extends HttpMsg {

        public String requestUrl;
        public Callback callback;

        public SnsHttpMessage(String requestUrl, Callback callback) {
            this.requestUrl = requestUrl;
            this.callback = callback;
            // A null or empty URL throws NullPointerException with a decoded message before url,
            // method or listener are set.
            if (TextUtils.isEmpty(this.requestUrl)) {
                throw new NullPointerException(StringDecoder.decode("", ""));
            } else {
                this.url = this.requestUrl;
                this.method = Method.GET;
                // listener and activeCallback share the same SnsHttpListener instance, which holds
                // this message as its owner.
                this.listener = this.activeCallback = new SnsHttpListener(this);
            }
        }
    }

    // Returns 1 when the response code is 200, otherwise 2.
    public synchronized static int parseResultCode(String response) {
        // Being static synchronized, concurrent callers take turns on the SnsApi class lock.
        int i;
        Exception e;
        try {
            // The code is fetched with getString and then parsed by Integer.parseInt, so a missing
            // key raises JSONException and yields 2. Example: a code of 200, sent either as a
            // number or as the string "200", gives 1, while 404 gives 2.
            i = Integer.parseInt(new JSONObject(response).getString(StringDecoder.decode("", "")));
            if (i == 200) {
                i = 1;
            } else {
                i = 2;
            }
        } catch (JSONException e2) {
            // The exception is printed and 2 returned at once, which matches what falling through
            // to the final return would give.
            e = e2;
            i = 2;
            e.printStackTrace();
            return i;
        }
        return i;
    }
}
