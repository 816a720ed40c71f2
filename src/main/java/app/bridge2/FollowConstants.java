package app.bridge2;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Calendar;

import com.hl.live.utils.CommonsSDK;

import util.strings.StringDecoder;

/**
 * The follow lists' page kinds and types, the shared flags the profile and binding pages set and read,
 * and the count formatting of the profile, rank and share cards.
 */
public class FollowConstants {

    /** Which relation a follow list shows (passed to its fragments as a Serializable argument). */
    public enum FollowType {
        FOLLOWING,
        FOLLOWERS,
        FRIEND
    }

    /** Which list UserListActivity opens. */
    public enum PageKind {
        RECOMMEND,
        FOLLOWING,
        FOLLOWERS,
        FRIEND,
        FAMILY,
        KINGDOM
    }

    /** Whose page a list belongs to (the user's own, another user's) or where it is shown. */
    public enum PageType {
        ME,
        OTHER,
        ME_TAG,
        RECOMMEND
    }

    public static boolean needRefresh;
    public static boolean rankRewardPending;
    public static boolean strictMode;
    public static boolean supportSimpleChinese;
    public static boolean enabled;
    public static boolean bindEnabled;

    public static final String baseUrl = StringDecoder.decode("", "");
    public static final String altBaseUrl = StringDecoder.decode("", "");
    /** The pattern a nickname must match (NicknameValidator). */
    public static final String namePattern = StringDecoder.decode("", "");

    /** The common request parameters (user, token, device...) as the query string the web pages are opened with. */
    public static String getUrlParams() {
        return app.util2.ChatUtils.buildQueryString(CommonsSDK.getCommonParams());
    }

    /** A count as shown on the cards: 999, 1.2K, 3.4M. */
    public static String formatCount(long count) {
        return CommonsSDK.formatCount(count);
    }

    public static String formatNumber(long value) {
        return CommonsSDK.formatCount(value);
    }

    public static String formatNumber(String value) {
        return CommonsSDK.formatCount(value);
    }

    public static String formatValue(long value) {
        return CommonsSDK.formatCount(value);
    }

    public static String formatScore(long score) {
        return CommonsSDK.formatCount(score);
    }

    public static String formatText(String value) {
        return CommonsSDK.formatCount(value);
    }

    public static boolean isEmail(String address) {
        return !TextUtils.isEmpty(address) && Patterns.EMAIL_ADDRESS.matcher(address).matches();
    }
    /** The length a password must have (the login and register forms). */
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 20;

    /** An account of the email login: an email address. */
    public static boolean isValidAccount(String account) {
        return isEmail(account);
    }

    /** A contact the appeal page accepts: an email address. */
    public static boolean isValid(String contact) {
        return isEmail(contact == null ? null : contact.trim());
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= PASSWORD_MIN_LENGTH
                && password.length() <= PASSWORD_MAX_LENGTH;
    }

    /** The password field's text (the phone form enables its button once it would be accepted). */
    public static boolean isValidText(String text) {
        return isValidPassword(text);
    }

    /**
     * A phone number of the given calling code ("+86" or "86"), checked by libphonenumber; countryName (the
     * region the picker shows) is not needed for that.
     */
    public static boolean isValidPhone(String countryName, String countryCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String code = countryCode == null ? "" : countryCode.replaceAll("[^0-9]", "");
        if (code.isEmpty()) {
            return false;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.isValidNumber(util.parse("+" + code + phone.replaceAll("[^0-9]", ""), null));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /** A calendar date (month 1 to 12) that is not in the future: a birthday the profile pages accept. */
    public static boolean isValidDate(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.setLenient(false);
        date.set(year, month - 1, day);
        try {
            return !date.getTime().after(Calendar.getInstance().getTime());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
