/*
 * Turns system messages into styled live marquee messages, and fills a marquee's text from a JSON
 * object in the device language. The static block sets every shared constant and the special key
 * set once, at class load, so buildMessage always sees them filled. parseContentText compares the
 * current language with seven decoded languages and reads the matching JSON key. If that text is
 * empty, or the language is missing, or anything throws, it uses fallback keys instead.
 */
package app.marquee3;

import android.text.TextUtils;

import app.core2.LocaleProvider;
import util.strings.StringDecoder;

import com.valnelor.video.chat.livemarquee.LiveMarqueeUiType;
import com.valnelor.video.chat.msgcontent.LiveMarqueeMsgContent;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class LiveMarqueeMessages {
    /**
     * Final styling and tag values. They are assigned only in the static block below, and
     * buildMessage copies them into every message it builds.
     */
    public static final String MARQUEE_TAG;
    public static final String HEAD_BADGE_URL;
    public static final String BG_START_COLOR;
    public static final String BG_END_COLOR;
    public static final String BORDER_COLOR;

    // the marquee keys shown even where marquees are turned off (LiveMarqueeNewPresenter.showMarquee)
    public static final Set<String> SPECIAL_KEYS = new HashSet<>();

    static {
        // A HashSet keeps only distinct keys, so duplicate decoded values add just one entry.
        SPECIAL_KEYS.add(StringDecoder.decode("", ""));
        SPECIAL_KEYS.add(StringDecoder.decode("", ""));
        SPECIAL_KEYS.add(StringDecoder.decode("", ""));
        SPECIAL_KEYS.add(StringDecoder.decode("", ""));
        SPECIAL_KEYS.add(StringDecoder.decode("", ""));
        SPECIAL_KEYS.add(StringDecoder.decode("", ""));
        MARQUEE_TAG = StringDecoder.decode("", "");
        HEAD_BADGE_URL = StringDecoder.decode("", "");
        BG_START_COLOR = StringDecoder.decode("", "");
        BG_END_COLOR = StringDecoder.decode("", "");
        BORDER_COLOR = StringDecoder.decode("", "");
    }

    /**
     * Returns a new content object on each call. The key is a fixed decoded constant, the UI type
     * is UI2, and the text is copied from the system message. The colours and badge URL are the
     * shared constants.
     */
    public static LiveMarqueeMsgContent buildMessage(SystemMsgContent content) {
        LiveMarqueeMsgContent marqueeMsg = new LiveMarqueeMsgContent();
        marqueeMsg.mKey = StringDecoder.decode("", "");
        marqueeMsg.mUiType = LiveMarqueeUiType.UI2.getUiType();
        marqueeMsg.mContentTxt = content.getMessage();
        marqueeMsg.mBgStartColor = BG_START_COLOR;
        marqueeMsg.mBgEndColor = BG_END_COLOR;
        marqueeMsg.mBgBorderColor = BORDER_COLOR;
        marqueeMsg.mHeadBadgeImgUrl = HEAD_BADGE_URL;
        return marqueeMsg;
    }

    public static void parseContentText(LiveMarqueeMsgContent marqueeMsg, JSONObject json) {
        try {
            String locale = LocaleProvider.getLocale().getLanguage();
            // With an empty language, the text comes straight from the fallback key. This path
            // skips the language branches and the empty-text retry below.
            if (TextUtils.isEmpty(locale)) {
                marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
            } else {
                // Each candidate language is passed through Locale so it is in the same form that
                // getLanguage returns before the case-insensitive comparison. The first match
                // wins, and any language that matches none of the seven goes to the final else.
                if (locale.equalsIgnoreCase(new Locale(StringDecoder.decode("", "")).getLanguage())) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                } else if (locale.equalsIgnoreCase(new Locale(StringDecoder.decode("", "")).getLanguage())) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                } else if (locale.equalsIgnoreCase(new Locale(StringDecoder.decode("", "")).getLanguage())) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                } else if (locale.equalsIgnoreCase(new Locale(StringDecoder.decode("", "")).getLanguage())) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                } else if (locale.equalsIgnoreCase(new Locale(StringDecoder.decode("", "")).getLanguage())) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                } else if (locale.equalsIgnoreCase(new Locale(StringDecoder.decode("", "")).getLanguage())) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                } else if (locale.equalsIgnoreCase(new Locale(StringDecoder.decode("", "")).getLanguage())) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                } else {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                }

                // optString returns an empty string for a missing key. So a missing or blank
                // translation, for example when the key for a matched language is absent, falls
                // back to this key.
                if (TextUtils.isEmpty(marqueeMsg.mContentTxt)) {
                    marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the locale lookup, leaves the text set from the
            // fallback key.
            marqueeMsg.mContentTxt = json.optString(StringDecoder.decode("", ""));
        }
    }
}
