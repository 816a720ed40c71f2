package app.bridge2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.highlive.live.R;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Calendar;

import com.hl.live.utils.CommonsSDK;

import app.AppRuntime;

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

    /**
     * The background of a user's level badge, by the level's tens (as the beam video card picks its rank badge):
     * up to 10, 20, 30, 40, and above 40.
     */
    public static int getLevelBackground(int level) {
        if (level <= 10) {
            return R.drawable.bg_level_default;
        } else if (level <= 20) {
            return R.drawable.bg_level_20;
        } else if (level <= 30) {
            return R.drawable.bg_level_30;
        } else if (level <= 40) {
            return R.drawable.bg_level_40;
        }
        return R.drawable.bg_level_50;
    }

    /** The icon beside the level's number on a level badge (shown over getLevelBackground). */
    public static int getLevelIcon(int level) {
        return R.drawable.ic_level_badge;
    }

    /** The text of a level badge: the level's number, as getLevelBitmap draws it. */
    public static String getLevelText(int level) {
        return String.valueOf(level);
    }

    /** The level badge as an image: its background with the level's number on it (the lists' level icons). */
    public static Bitmap getLevelBitmap(int level) {
        float density = AppRuntime.application.getResources().getDisplayMetrics().density;
        int width = Math.round(32.0F * density);
        int height = Math.round(16.0F * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = ContextCompat.getDrawable(AppRuntime.application, getLevelBackground(level));
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height * 0.7F);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(String.valueOf(level), width / 2.0F, height / 2.0F - (metrics.ascent + metrics.descent) / 2.0F, paint);
        return bitmap;
    }

    /** Shows a user's level badge in an image view. */
    public static void setLevelIcon(ImageView view, int level) {
        if (view != null) {
            view.setImageBitmap(getLevelBitmap(level));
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
