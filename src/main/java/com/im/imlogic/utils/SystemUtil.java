package com.im.imlogic.utils;

import android.content.Context;
import android.provider.Settings;

/** Device facts the IM layer sends with its config. */
public class SystemUtil {

    /** The device's Android ID; "" when it cannot be read. */
    public static String getAndroidIDstring(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }
}
