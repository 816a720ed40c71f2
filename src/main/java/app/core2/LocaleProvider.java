package app.core2;

import android.content.Context;
import android.os.Build;

import app.AppRuntime;

import java.util.Locale;

/**
 * The locale the app shows: the first locale of the app's configuration, or the system default before the app has a context.
 */
public class LocaleProvider {
    private static final LocaleProvider INSTANCE = new LocaleProvider();

    public static LocaleProvider getInstance() {
        return INSTANCE;
    }

    public static Locale getLocale() {
        Context context = AppRuntime.getContext();
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!context.getResources().getConfiguration().getLocales().isEmpty()) {
                    return context.getResources().getConfiguration().getLocales().get(0);
                }
            } else if (context.getResources().getConfiguration().locale != null) {
                return context.getResources().getConfiguration().locale;
            }
        }
        return Locale.getDefault();
    }

    public String getLanguage() {
        return getLocale().getLanguage();
    }
}
