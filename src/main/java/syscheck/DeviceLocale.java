/*
 * Returns the language code of the system's first locale, read from the system resources so the
 * app's own locale settings do not affect it.
 */
package syscheck;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The device's language, as the pages the app opens take it.
 */
public class DeviceLocale {

    public static String getLanguage() {
        Locale locale;
        // API 24 and later keep a list of locales, while older versions keep a single locale.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }
}
