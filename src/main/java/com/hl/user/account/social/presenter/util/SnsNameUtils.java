/*
 * Translates between externally spelled service names and the name strings held by
 * SocialConst.SnsName. parseSnsName maps inward and formatSnsName maps outward. Each tests
 * Instagram, Twitter, YouTube, Facebook, Phone and Email in that order and stops at the first
 * exact, case-sensitive match.
 */
package com.hl.user.account.social.presenter.util;

import android.text.TextUtils;

import util.strings.StringDecoder;

public class SnsNameUtils {
    public static String parseSnsName(String name) {
        // TextUtils.isEmpty is also true for null, so the equals calls below never run on null.
        if(TextUtils.isEmpty(name)) {
            return "";
        }
        else if(name.equals(StringDecoder.decode("", ""))) {
            return SocialConst.SnsName.Instagram.name;
        } else if (name.equals(StringDecoder.decode("", ""))) {
            return SocialConst.SnsName.Twitter.name;
        } else if (name.equals(StringDecoder.decode("", ""))) {
            return SocialConst.SnsName.YouTube.name;
        } else if (name.equals(StringDecoder.decode("", ""))) {
            return SocialConst.SnsName.Facebook.name;
        } else if (name.equals(StringDecoder.decode("", ""))) {
            return SocialConst.SnsName.Phone.name;
        } else if (name.equals(StringDecoder.decode("", ""))) {
            return SocialConst.SnsName.Email.name;
        } else {
            // Unknown names return the same empty string as empty input, so callers cannot tell
            // the two cases apart.
            return "";
        }
    }

    public static String formatSnsName(String name) {
        // Compares against each constant's name field, not its enum name(), unlike the filter in
        // SnsAcDbManager.
        if(TextUtils.isEmpty(name)) {
            return "";
        }else if(name.equals(SocialConst.SnsName.Instagram.name)) {
            return StringDecoder.decode("", "");
        } else if (name.equals(SocialConst.SnsName.Twitter.name)) {
            return StringDecoder.decode("", "");
        } else if (name.equals(SocialConst.SnsName.YouTube.name)) {
            return StringDecoder.decode("", "");
        } else if (name.equals(SocialConst.SnsName.Facebook.name)) {
            return StringDecoder.decode("", "");
        } else if (name.equals(SocialConst.SnsName.Phone.name)) {
            return StringDecoder.decode("", "");
        } else if (name.equals(SocialConst.SnsName.Email.name)) {
            return StringDecoder.decode("", "");
        } else {
            return "";
        }
    }
}
