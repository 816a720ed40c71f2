/*
 * Static helpers for the login flow that answer simple questions from PrefsStore, the package
 * manager or their arguments: the privacy flag, URL joining, whether a certain package is recent
 * and enabled, phone number validity and whitelisting, and city name cleanup on a RoomInfo.
 * Exceptions in the checks are logged through FileLogger under TAG and answered with false.
 */
package app.login8;

import app.settings3.PrefsStore;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.AppRuntime;

import app.logging.FileLogger;

import app.net3.RoomInfo;

import app.login3.TextResolver;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginUtils {
    public static final String TAG = TextResolver.resolve("", "");

    static {
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
        TextResolver.resolve("", "");
    }



    /**
     * Defaults to false when the preference has never been written.
     */
    public static boolean isPrivacyAccepted() {
        boolean result = PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.PRIVACY_ACCEPTED,
                false);
        if (result) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns relativeUrl unchanged when rootUrl is empty, and an empty string when only
     * relativeUrl is empty. Otherwise rootUrl is kept as is if it starts with the resolved prefix
     * or gets that prefix in front, and relativeUrl is appended with no separator added.
     */
    public static String buildUrl(String rootUrl, String relativeUrl) {
        if (TextUtils.isEmpty(rootUrl)) {
            return relativeUrl;
        } else if (TextUtils.isEmpty(relativeUrl)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            if (rootUrl.startsWith(TextResolver.resolve("", ""))) {
                builder.append(rootUrl);
            } else {
                builder.append(TextResolver.resolve("", "")).append(rootUrl);
            }
            return builder.append(relativeUrl).toString();
        }
    }

    /**
     * True only when the package resolved below is installed with a versionCode above 10200000 and
     * an enabled application; an absent package makes getPackageInfo throw, which ends in the
     * catch and returns false.
     */
    public static boolean isPackageValid() {
        int versionCode = 0;
        boolean enabled = false;
        try {
            PackageInfo info = AppRuntime.application.getPackageManager()
                    .getPackageInfo(TextResolver.resolve("", ""), 0);
            if (info != null) {
                versionCode = info.versionCode;
                ApplicationInfo applicationInfo = info.applicationInfo;
                if (applicationInfo != null && applicationInfo.enabled) {
                    enabled = true;
                }
                FileLogger.logMessage(TAG, TextResolver.resolve("", "") + versionCode
                    + TextResolver.resolve("", "") + enabled);
                if (versionCode > 10200000 && enabled) {
                    return true;
                }
                return false;
            }
            FileLogger.logMessage(TAG, TextResolver.resolve("", ""));
            return false;
        } catch (Exception e) {
            FileLogger.logMessage(TAG, TextResolver.resolve("", "") + e.getMessage());
            return false;
        }
    }

    /**
     * Rejects empty input and numbers not starting with the resolved prefix before parsing; the
     * empty region passed to parseAndKeepRawInput means a number must carry its own country code
     * to parse.
     */
    public static boolean isValidPhoneNumber(String phone) {
        FileLogger.logMessage(TAG, TextResolver.resolve("", "") + phone);
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (!phone.startsWith(TextResolver.resolve("", ""))) {
            return false;
        } else {
            try {
                Phonenumber.PhoneNumber parsed = PhoneNumberUtil.getInstance().parseAndKeepRawInput(phone, "");
                if (PhoneNumberUtil.getInstance().isValidNumber(parsed)) {
                    return true;
                } else {
                    return false;
                }
            } catch (NumberParseException e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, TextResolver.resolve("", "") + e);
                return false;
            }
        }
    }

    /**
     * True when the stored whitelist, a JSON array, holds an entry exactly equal to phone,
     * compared as plain strings with no normalization. An empty phone, empty list or unparsable
     * list returns false.
     */
    public static boolean isInWhiteList(String phone) {
        FileLogger.logMessage(TAG, TextResolver.resolve("", "") + phone);
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String wl = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.PHONE_WHITE_LIST, "");
        if (TextUtils.isEmpty(wl)) {
            return false;
        }
        try {
            JSONArray wlJson = new JSONArray(wl);
            for (int i = 0; i < wlJson.length(); i++) {
                if (TextUtils.equals(wlJson.optString(i), phone)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, TextResolver.resolve("", "") + e);
        }
        return false;
    }

    /**
     * Removes at most one leading '0' from the city name, so "007" becomes "07"; a null room or
     * empty name is left alone.
     */
    public static void stripLeadingZero(RoomInfo roomInfo) {
        if (roomInfo != null) {
            if (!TextUtils.isEmpty(roomInfo.cityName) && roomInfo.cityName.charAt(0) == '0') {
                roomInfo.cityName = roomInfo.cityName.substring(1);
            }
        }
    }
}
