/*
 * Tracks the device language. updateLocale compares the current LocaleProvider language with the
 * stored languageCode, records whether it changed, and refreshes the stored code and
 * CountryResolver.localeCountry. getLanguageCode maps the stored code to a small int, and the
 * remaining helpers test for the default language and right-to-left layout. init only performs
 * lookups and discards their results.
 */
package app.util2;

import android.app.Application;
import android.text.TextUtils;

import java.util.Locale;

import app.AppRuntime;
import app.codec.TextHelper;
import app.core2.CountryResolver;
import app.core2.LocaleProvider;
import app.config10.RemoteConfig;
import app.listener2.MediaUtils;
import app.util6.StringCodec;

public class LocaleHelper {
    public static boolean languageChanged = false;
    /**
     * Null until updateLocale runs. getLanguageCode calls contentEquals on it, so updateLocale
     * must have run first.
     */
    public static String languageCode;

    static {
        TextHelper.combine("", "");
    }


    public static void init() {
        // most lookups here are evaluated without keeping the result
        TextHelper.combine("", "");
        LocaleProvider.getLocale().getLanguage();
        TextHelper.combine("", "");
        Locale.getDefault().getLanguage();
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 2);
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        Application application = AppRuntime.application;
        if (application == null) {
            StringCodec.decode("", "");
        } else {
            MediaUtils.getVersionName(application);
        }
    }

    /**
     * Constants are checked in order and the first match wins. An unmatched code returns 0, and 1
     * is never returned.
     */
    public static int getLanguageCode() {
        if (languageCode.contentEquals(TextHelper.combine("", ""))) {
            return 2;
        }
        if (languageCode.contentEquals(TextHelper.combine("", ""))) {
            return 3;
        }
        if (languageCode.contentEquals(TextHelper.combine("", ""))) {
            return 4;
        }
        if (languageCode.contentEquals(TextHelper.combine("", ""))) {
            return 5;
        }
        if (languageCode.contentEquals(TextHelper.combine("", ""))) {
            return 6;
        }
        if (languageCode.contentEquals(TextHelper.combine("", ""))) {
            return 7;
        }
        if (languageCode.contentEquals(TextHelper.combine("", ""))) {
            return 8;
        }
        return 0;
    }


    public static void updateLocale() {
        // The result of isDefaultLanguage is discarded; only its lookup runs.
        isDefaultLanguage();
        CountryResolver.localeCountry = LocaleProvider.getLocale().getCountry();
        // On the first call languageCode is null, so TextUtils.equals is false and the call counts
        // as a change.
        if (TextUtils.equals(languageCode, LocaleProvider.getLocale().getLanguage())) {
            languageChanged = false;
        } else {
            languageChanged = true;
            languageCode = LocaleProvider.getLocale().getLanguage();
        }
    }

    public static boolean isDefaultLanguage() {
        return LocaleProvider.getLocale().getLanguage().equalsIgnoreCase(new Locale(TextHelper.combine("", "")).getLanguage());
    }

    /**
     * 1 is the right-to-left value returned by TextUtils.getLayoutDirectionFromLocale, so this is
     * true for right-to-left locales.
     */
    public static boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }
}
