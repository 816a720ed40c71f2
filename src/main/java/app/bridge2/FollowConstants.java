package app.bridge2;

import android.text.TextUtils;
import android.util.Patterns;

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
}
