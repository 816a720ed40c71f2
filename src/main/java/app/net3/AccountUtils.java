/*
 * Holds static account helpers: one refreshes the signed-in user's record from the server, another
 * picks an email-like name from the device's account list. syncUserInfo acts only when a user is
 * logged in. It sends its request through requestUserInfo, which queues a LoginRequest carrying
 * the user id and an empty password. On a result of 1 it merges a few locally held fields into the
 * fetched record before saving it. The caller's callback, if given, receives only the result code,
 * with null data.
 */
package app.net3;

import android.content.Context;
import android.text.TextUtils;

import app.listener2.Callback;
import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;

/**
 * 账号工具类
 */
public class AccountUtils {
    /**
     * Does nothing, and never calls back, when no user is logged in. source is passed to the
     * request unchanged.
     */
    public static void syncUserInfo(final Callback callback, String source) {
        if (UserManager.instance.isLoggedIn()) {
            requestUserInfo(UserManager.instance.getUserId(), new Callback() {
                public void onResult(int result, Object data) {
                    if (result == 1) {
                        RoomInfo user = (RoomInfo) data;
                        // The fetched record is saved only if its key still equals the logged-in
                        // user's id, so a reply for another id is dropped. The login type code,
                        // its verifiable flag and fansLevel are copied from the local record over
                        // the server's values.
                        if (UserManager.instance.getUserId().equals(user.key)) {
                            user.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
                            user.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
                            user.fansLevel = UserManager.instance.getUser().fansLevel;
                            UserManager.instance.save(user);
                        }
                    }
                    if (callback != null) {
                        callback.onResult(result, (Object) null);
                    }

                }
            }, source);
        }

    }

    /**
     * Collects the names of all accounts the AccountManager returns and keeps those that match the
     * platform's EMAIL_ADDRESS pattern. It returns the lowercased name from the first filled slot,
     * or an empty string when no name qualifies.
     */
    public static String findAccountEmail(final Context context) {
        final android.accounts.AccountManager accountManager = android.accounts.AccountManager.get(context);
        android.accounts.Account[] accounts = null;

        // Any exception from getAccounts, such as a missing permission, is swallowed; accounts
        // stays null and the method returns an empty string.
        try {
            accounts = accountManager.getAccounts();
        } catch (Exception e) {
        }

        String[] nameArray = null;

        if (accounts != null) {
            nameArray = new String[accounts.length];

            for (int i = 0; i < accounts.length; ++i) {
                nameArray[i] = accounts[i].name;
            }
        }
        String accountName1 = "";
        String accountName2 = "";
        String accountName3 = "";
        String accountName4 = "";

        if (nameArray != null) {
            for (String name : nameArray) {
                if (!android.text.TextUtils.isEmpty(name)) {
                    boolean isEmail;
                    // Only names that contain the decoded substring are run through the email
                    // pattern. A pattern failure counts as not an email.
                    if (name != null && name.contains(StringDecoder.decode("", ""))) {
                        try {
                            java.util.regex.Matcher matcher = android.util.Patterns.EMAIL_ADDRESS.matcher(name.trim());
                            isEmail = matcher.matches();
                        } catch (Exception ignored) {
                            isEmail = false;
                        }
                    } else {
                        isEmail = false;
                    }

                    // A match fills the earliest empty slot whose suffix check passes. A name that
                    // fits no earlier slot goes to accountName4 and overwrites any name already
                    // there, so that slot ends up holding the last such match.
                    if (isEmail) {
                        String lowerName = name.toLowerCase();
                        if (TextUtils.isEmpty(accountName1) && -1 != lowerName.lastIndexOf(StringDecoder.decode("", ""))) {
                            accountName1 = lowerName;
                        } else if (TextUtils.isEmpty(accountName2) && -1 != lowerName.lastIndexOf(StringDecoder.decode("", ""))) {
                            accountName2 = lowerName;
                        } else if (TextUtils.isEmpty(accountName2) && -1 != lowerName.lastIndexOf(StringDecoder.decode("", ""))) {
                            accountName3 = lowerName;
                        } else {
                            accountName4 = lowerName;
                        }
                    }
                }
            }
        }

        // Slots are checked in order 1 to 4, so a name in an earlier slot beats any in a later
        // one.
        if (!TextUtils.isEmpty(accountName1)) {
            return accountName1;
        } else if (!TextUtils.isEmpty(accountName2)) {
            return accountName2;
        } else if (!TextUtils.isEmpty(accountName3)) {
            return accountName3;
        } else {
            return !TextUtils.isEmpty(accountName4) ? accountName4 : "";
        }
    }


    /**
     * Errors are not shown to the user. The result arrives on callback; on success the data is the
     * RoomInfo that LoginRequest parsed, which syncUserInfo relies on.
     */
    public static void requestUserInfo(final String userId, final Callback callback, final String source) {
        LoginRequest request = new LoginRequest(userId, "", 0, callback);
        request.showError = false;
        request.source = source;
        HttpManager.getInstance().enqueue(request);
    }
}
