/*
 * Keeps shared SimpleDateFormat instances, built once in the static block, and picks among them to
 * turn a Date into display text. Every pattern comes from TextHelper.combine and is then
 * re-applied through toLocalizedPattern before any format call. formatByKey maps a key string to
 * one of two formats. formatRelative compares calendar fields with a reference day and chooses a
 * time format, a resource string or the system date format. Only formatRelative is synchronized on
 * the class.
 */
package app.chat6;

import android.text.TextUtils;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.codec.TextHelper;

import com.highlive.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {

    /**
     * Used by formatRelative for dates on the reference day; no Locale is passed, so it takes the
     * default locale at class-load time.
     */
    public static final SimpleDateFormat todayFormat = new SimpleDateFormat(TextHelper.combine("",""));
    /**
     * Follows the user's system date settings through the application context; formatRelative uses
     * it for any date that is neither the reference day nor the day before.
     */
    public static final java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(AppRuntime.application);

    // 本地化格式缓存
    public static final SimpleDateFormat primaryFormat;
    public static final SimpleDateFormat secondaryFormat;
    public static final SimpleDateFormat tertiaryFormat;
    public static final SimpleDateFormat fallbackKeyFormat;
    public static final SimpleDateFormat matchedKeyFormat;
    public static final SimpleDateFormat auxiliaryFormat;
    public static final SimpleDateFormat usFormat;
    public static final SimpleDateFormat alternateFormat;
    public static final SimpleDateFormat usAlternateFormat;
    public static final SimpleDateFormat backupFormat;
    public static final SimpleDateFormat spareFormat;
    public static final SimpleDateFormat extraFormat;
    public static final SimpleDateFormat reserveFormat;

    static {
        // The three local formats are built and re-patterned like the fields, but they are dropped
        // when the static block ends.
        SimpleDateFormat firstLocalFormat = new SimpleDateFormat(TextHelper.combine("",""));
        primaryFormat = new SimpleDateFormat(TextHelper.combine("",""));
        secondaryFormat = new SimpleDateFormat(TextHelper.combine("",""));
        tertiaryFormat = new SimpleDateFormat(TextHelper.combine("",""));
        SimpleDateFormat secondLocalFormat = new SimpleDateFormat(TextHelper.combine("",""));
        SimpleDateFormat thirdLocalFormat = new SimpleDateFormat(TextHelper.combine("",""));
        // From here each format gets an explicit Locale: most take the default locale at
        // class-load time, while usFormat and usAlternateFormat take Locale.US so their output
        // does not follow the device language.
        fallbackKeyFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());
        matchedKeyFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());
        auxiliaryFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());
        usFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.US);
        alternateFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());
        usAlternateFormat = new SimpleDateFormat(
                TextHelper.combine("",""), Locale.US);
        backupFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());
        spareFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());
        extraFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());
        reserveFormat = new SimpleDateFormat(TextHelper.combine("",""), Locale.getDefault());

        // Each format re-applies its own localized pattern, so the pattern letters become those of
        // that format's locale. todayFormat is a field initializer, so it is already built when
        // the block reaches this line.
        todayFormat.applyPattern(todayFormat.toLocalizedPattern());
        firstLocalFormat.applyPattern(firstLocalFormat.toLocalizedPattern());
        primaryFormat.applyPattern(primaryFormat.toLocalizedPattern());
        secondaryFormat.applyPattern(secondaryFormat.toLocalizedPattern());
        tertiaryFormat.applyPattern(tertiaryFormat.toLocalizedPattern());
        secondLocalFormat.applyPattern(secondLocalFormat.toLocalizedPattern());
        thirdLocalFormat.applyPattern(thirdLocalFormat.toLocalizedPattern());
        fallbackKeyFormat.applyPattern(fallbackKeyFormat.toLocalizedPattern());
        matchedKeyFormat.applyPattern(matchedKeyFormat.toLocalizedPattern());
        auxiliaryFormat.applyPattern(auxiliaryFormat.toLocalizedPattern());
        usFormat.applyPattern(usFormat.toLocalizedPattern());
        alternateFormat.applyPattern(alternateFormat.toLocalizedPattern());
        usAlternateFormat.applyPattern(usAlternateFormat.toLocalizedPattern());
        backupFormat.applyPattern(backupFormat.toLocalizedPattern());
        spareFormat.applyPattern(spareFormat.toLocalizedPattern());
        extraFormat.applyPattern(extraFormat.toLocalizedPattern());
        reserveFormat.applyPattern(reserveFormat.toLocalizedPattern());
    }

    /** 根据 key 使用缓存格式化时间 */
    public static String formatByKey(String key, Date date) {
        // A null or empty key is replaced by a fixed default key, so key.hashCode() below never
        // runs on null.
        if (TextUtils.isEmpty(key)) key = TextHelper.combine("","");
        int index = -1;
        // The switch matches on the hash first and then confirms with equals, so a different key
        // with a colliding hash keeps index -1.
        switch (key.hashCode()) {
            case 2029807:
                if (key.equals(TextHelper.combine("",""))) index = 8;
                break;
            case 2029838:
                if (key.equals(TextHelper.combine("",""))) index = 3;
                break;
            case 2029871:
                if (key.equals(TextHelper.combine("",""))) index = 5;
                break;
            case 2029887:
                if (key.equals(TextHelper.combine("",""))) index = 2;
                break;
            case 2029977:
                if (key.equals(TextHelper.combine("",""))) index = 4;
                break;
            case 2030041:
                if (key.equals(TextHelper.combine("",""))) index = 1;
                break;
            case 2030051:
                if (key.equals(TextHelper.combine("",""))) index = 7;
                break;
            case 2030084:
                if (key.equals(TextHelper.combine("",""))) index = 0;
                break;
            case 2030397:
                if (key.equals(TextHelper.combine("",""))) index = 10;
                break;
            case 2030428:
                if (key.equals(TextHelper.combine("",""))) index = 6;
                break;
            case 2030454:
                if (key.equals(TextHelper.combine("",""))) index = 9;
                break;
            default:
                break;
        }
        // Only indices 0 to 4 select matchedKeyFormat; indices 5 to 10 and the unmatched -1 all
        // fall to fallbackKeyFormat. For example, a key that hashes to 2029838 and equals its
        // string gets index 3 and uses matchedKeyFormat, while one that hashes to 2029807 gets 8
        // and uses fallbackKeyFormat.
        return index != 0 && index != 1 && index != 2 && index != 3 && index != 4
                ? fallbackKeyFormat.format(date) : matchedKeyFormat.format(date);
    }

    public static synchronized String formatRelative(Date date, Date today) {
        // The deprecated getYear, getMonth and getDate read each Date in the default time zone.
        // When all three match, only the time format is used. Neither argument may be null.
        if (date.getYear() == today.getYear() &&
                date.getMonth() == today.getMonth() &&
                date.getDate() == today.getDate()) {
            return todayFormat.format(date);
        }

        // The day-before test stays inside the same year and month. On the 1st, today.getDate() -
        // 1 is 0, which no date matches, so the last day of the previous month goes to dateFormat.
        // With today the 15th, the 14th of the same month returns the resource string.
        if (date.getYear() == today.getYear() &&
                date.getMonth() == today.getMonth() &&
                date.getDate() == today.getDate() - 1) {
            return ResourceHelper.getInstance().getString(R.string.jjaaww);
        } else {
            // Every other date, earlier or later, gets the locale's date-only format.
            return dateFormat.format(date);
        }

    }
}
