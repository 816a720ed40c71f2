/*
 * Turns a message type number from 1 to 7 into a per-user storage key made of the type's constant
 * string, a separator string and the logged-in user's id. The key constants and the three numeric
 * limits are fixed when the class is first loaded. The user id is cached in a shared static field
 * that keyForType refreshes on each call.
 */
package com.hl.letter.data;

import android.text.TextUtils;

import app.format.TextHelper;

import app.net3.UserManager;

import app.strings.StringLookup;

public class ChatKeys {

    public static final String keyType3 = StringLookup.a("", "");
    public static final String keyType1 = StringLookup.a("", "");
    public static final String keyType2 = StringLookup.a("", "");
    public static final String keyType4 = StringLookup.a("", "");
    public static final String keyType5 = StringLookup.a("", "");
    public static final String keyType6 = StringLookup.a("", "");
    public static final String keyType7 = StringLookup.a("", "");

    public static final int retryCount = Integer.parseInt(StringLookup.a("", ""));
    public static final int pageSize = Integer.parseInt(StringLookup.a("", ""));
    public static final int maxCount = Integer.parseInt(StringLookup.a("", ""));

    /**
     * keyForType replaces this only while a user is logged in, so a call made while logged out
     * reuses the last logged-in id, or the empty start value.
     */
    public static String currentUserId = "";

    public static String keyForType(int msgType) {
        String key = "";

        switch (msgType) {
            case 1:
                key = keyType1;

                break;
            case 2:
                key = keyType2;
                break;
            case 3:
                key = keyType3;

                break;
            case 4:
                key = keyType4;

                break;
            case 5:
                key = keyType5;

                break;
            case 6:
                key = keyType6;

                break;
            case 7:
                key = keyType7;

                break;
            default:
                break;
        }

        // An unknown type such as 0 or 8 leaves key empty and returns an empty string. For type 3
        // with user 42 logged in, the result is keyType3, the separator, then 42.
        if (!TextUtils.isEmpty(key)) {
            if (UserManager.instance.isLoggedIn()) {
                String loginUserId = UserManager.instance.getUserId();
                if (!TextUtils.equals(loginUserId, currentUserId)) {
                    currentUserId = loginUserId;
                }
            }
            return buildKey(key, currentUserId);
        }

        return "";
    }

    public static String buildKey(String msgType, String userId) {
        return TextHelper.newBuilder(msgType).append(StringLookup.a("", "")).append(userId).toString();
    }

}
