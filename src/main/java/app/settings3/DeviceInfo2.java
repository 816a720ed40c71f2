/*
 * Builds short device and locale strings from the Android context: a value read through
 * Settings.System, the SIM operator split into its country and network codes, a locale tag from
 * ResourceHelper, and a user-agent-style string. buildUserAgent combines the others and appends
 * each optional part only when it is non-empty. Most methods return null for a null context
 * instead of throwing.
 */
package app.settings3;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.AppRuntime;
import app.util6.StringCodec;
import app.format.TextHelper;
import app.listener2.MediaUtils;
import app.core2.CountryResolver;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class DeviceInfo2 {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Any exception from the lookup gives an empty string, while a missing setting gives the null
     * that Settings.System.getString returns for it.
     */
    public static String getSystemSetting(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(), StringDecoder.decode("", ""));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUniqueId(Context context) {
        return String.valueOf(MediaUtils.getVersionCode(context));
    }

    /**
     * Returns null when the locale lacks either a country or a language, so callers never get half
     * a tag; otherwise the result is the country, a decoded separator, then the language.
     */
    public static String getLocale(Context context) {
        if (context == null) {
            return null;
        }
        String country = ResourceHelper.getInstance().getLocale().getCountry();
        String language = ResourceHelper.getInstance().getLocale().getLanguage();
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(language)) {
            return null;
        }
        String sb = TextHelper.newBuilder(country).append(StringDecoder.decode("", "")).append(language).toString();
        sb.replace(" ", "");
        return sb;
    }

    public static String getLanguageIfAvailable(Context context) {
        if (context == null) {
            return null;
        }
        // getInstance with a non-null context also creates the shared PrefsStore if none exists
        // yet, so this check has that side effect; the language itself comes from ResourceHelper,
        // not from the store.
        if (PrefsStore.getInstance(context) == null) {
            return null;
        }
        return ResourceHelper.getInstance().getLocale().getLanguage();
    }

    public static String getSimMcc(Context context) {
        if (context == null) {
            return null;
        }
        // getSimOperator gives the mobile country code followed by the network code; fewer than
        // three characters means no usable country code, so null is returned.
        String simOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode("", ""))).getSimOperator();
        if (simOperator == null || simOperator.length() < 3) {
            return null;
        }
        // Takes characters 0 to 2, so an operator string 12345 gives 123.
        return new StringBuilder().append(simOperator, 0, 3).toString();
    }

    public static String getSimMnc(Context context) {
        if (context == null) {
            return null;
        }
        String simOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode("", ""))).getSimOperator();
        // Needs at least five characters and returns characters 3 and 4, so 12345 gives 45, and a
        // six-character 123456 also gives 45.
        if (simOperator == null || simOperator.length() < 5) {
            return null;
        }
        return new StringBuilder().append(simOperator, 3, 5).toString();
    }

    /**
     * Appends, in order, a decoded label with the system setting, the unique id with spaces
     * removed, a decoded label with a decoded value, the region from CountryResolver, then the
     * language; the id, region and language each get their own decoded separator and are skipped
     * when empty.
     */
    public static String buildUserAgent(Context context) {
        if (context == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", "") + getSystemSetting(context));
        String uniqueId = getUniqueId(context);
        if (!TextUtils.isEmpty(uniqueId)) {
            builder.append(StringDecoder.decode("", ""));
            builder.append(uniqueId.replace(" ", ""));
        }
        String prefix = StringDecoder.decode("", "");
        Application application = AppRuntime.application;
        builder.append(prefix + StringCodec.decode("", ""));
        String region = CountryResolver.getRegion();
        if (!TextUtils.isEmpty(region)) {
            builder.append(StringDecoder.decode("", ""));
            builder.append(region);
        }
        String languageIfAvailable = getLanguageIfAvailable(context);
        if (!TextUtils.isEmpty(languageIfAvailable)) {
            builder.append(StringDecoder.decode("", ""));
            builder.append(languageIfAvailable);
        }
        return builder.toString();
    }
}
