/*
 * Keeps the current user's login and account details as lazily parsed caches of JSON strings
 * stored in PrefsStore, and supplies a padded device id and a fixed SDK version string. Each
 * getter parses its stored JSON on first use and keeps the object until it is cleared or replaced.
 * ensureLogin inspects the cached login fields and asks DeviceInfo2 to refresh when any is
 * missing. The three static fields share one instance.
 */
package app.login8;

import app.settings3.PrefsStore;

import android.app.Application;
import android.text.TextUtils;

import app.AppRuntime;

import app.login3.TextResolver;

import com.hl.live.utils.CommonsSDK;
import com.hl.sdk.loginsdkjar.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager2 {
    public static LoginManager2 INSTANCE = new LoginManager2();
    public static LoginManager2 instance = INSTANCE;
    public static LoginManager2 session = INSTANCE;
    public AccountInfo accountInfo = null;
    public LoginInfo loginInfo = null;

    public static String getSdkVersion() {
        String version = String.valueOf(45910656);
        if (version == null) {
            version = "";
        }
        return version;
    }

    public static String getDeviceId() {
        String id = null;
        Application application = AppRuntime.application;
        if (application != null) {
            try {
                id = CommonsSDK.d(application);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Left-pad the id with zeros to 32 characters
            int targetLen = 32;
            // An id of 32 or more characters gets no padding, since the loop below then runs zero
            // times; a 30-character id gets two leading zeros.
            int len = 0;
            if (id != null) {
                len = id.length();
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < targetLen - len; i++) {
                builder.append('0');
            }
            if (id != null) {
                builder.append(id);
            }
            id = builder.toString();
        }
        // With no application the id stays null and this returns an empty string; with an
        // application but a failed lookup the result is 32 zeros.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return id;
    }

    /**
     * Synchronized, so concurrent callers parse the stored account JSON at most once; with nothing
     * stored it returns null and reads again on the next call.
     */
    public synchronized AccountInfo getAccountInfo() {
        if (accountInfo == null) {
            String data = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.ACCOUNT_INFO_KEY, "");
            if (!TextUtils.isEmpty(data)) {
                accountInfo = new AccountInfo(data);
            }
        }
        return accountInfo;
    }

    /**
     * Same lazy load as getAccountInfo but for the login key and not synchronized; an empty stored
     * string leaves the cache null.
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            String data = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.LOGIN_INFO_KEY, "");
            if (!TextUtils.isEmpty(data)) {
                loginInfo = new LoginInfo(data);
            }
        }
        return loginInfo;
    }

    /**
     * Returns false when the cached login info has all six fields non-empty, otherwise asks
     * DeviceInfo2 to refresh and returns true. The notify flag is only passed through, and a
     * failing refresh is printed without changing the result.
     */
    public boolean ensureLogin(boolean notify) {
        LoginInfo info = getLoginInfo();
        // Complete cached login info needs no refresh
        if (info != null && !TextUtils.isEmpty(info.phone) && !TextUtils.isEmpty(info.sessionKey) && !TextUtils.isEmpty(info.token)
            && !TextUtils.isEmpty(info.userId) && !TextUtils.isEmpty(info.nickname) && !TextUtils.isEmpty(info.avatar)) {
            return false;
        }
        try {
            DeviceInfo2.refresh(AppRuntime.application.getApplicationContext(), notify);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void clearLoginInfo() {
        new JSONObject();
        // Storing an empty string makes the next getLoginInfo find no data and return null, and
        // dropping the cache forces that re-read.
        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.LOGIN_INFO_KEY, "");
        loginInfo = null;
    }

    /**
     * Stores the six static digest fields of DeviceInfo2 as one JSON object under the login key;
     * the cached loginInfo is left as it is.
     */
    public void saveLoginInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(TextResolver.resolve("", ""), DeviceInfo2.digestTwo);
            obj.put(TextResolver.resolve("", ""), DeviceInfo2.encodedDigestTwo);
            obj.put(TextResolver.resolve("", ""), DeviceInfo2.digestThree);
            obj.put(TextResolver.resolve("", ""), DeviceInfo2.encodedDigestThree);
            obj.put(TextResolver.resolve("", ""), DeviceInfo2.digestOne);
            obj.put(TextResolver.resolve("", ""), DeviceInfo2.encodedDigestOne);
            PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.LOGIN_INFO_KEY, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void saveAccountInfo(String json) {
        PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.ACCOUNT_INFO_KEY, json);
        // Clearing the cache first makes getAccountInfo parse the JSON just written instead of
        // returning the old object.
        accountInfo = null;
        accountInfo = getAccountInfo();
    }

    public static class LoginInfo {
        public String avatar;
        public String nickname;
        public String phone;
        public String sessionKey;
        public String token;
        public String userId;


        /**
         * optString turns a missing key into an empty string; JSON that fails to parse is printed
         * and leaves every field null.
         */
        public LoginInfo(String dataStr) {
            try {
                JSONObject data = new JSONObject(dataStr);
                token = data.optString(TextResolver.resolve("", ""));
                userId = data.optString(TextResolver.resolve("", ""));
                nickname = data.optString(TextResolver.resolve("", ""));
                avatar = data.optString(TextResolver.resolve("", ""));
                phone = data.optString(TextResolver.resolve("", ""));
                sessionKey = data.optString(TextResolver.resolve("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class AccountInfo {
        public String accountId;
        public String accountName;
        public String accountToken;


        public AccountInfo(String dataStr) {
            try {
                JSONObject data = new JSONObject(dataStr);
                accountId = data.optString(TextResolver.resolve("", ""));
                accountName = data.optString(TextResolver.resolve("", ""));
                accountToken = data.optString(TextResolver.resolve("", ""));
                String.valueOf(System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
