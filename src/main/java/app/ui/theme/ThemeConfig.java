/*
 * Holds display settings read from a JSON string: texts, image, link and animation URLs, and two
 * colors. fromJson copies each text field straight from optString and parses both colors from
 * strings, falling back to white. boxId and token are not set by fromJson and stay null unless
 * assigned elsewhere.
 */
package app.ui.theme;

import android.graphics.Color;
import android.text.TextUtils;

import app.dispatch.ChatHelper;
import util.strings.StringDecoder;

import twitter4j.c_2;

import org.json.JSONObject;

/**
 * Theme configuration parsed from a JSON string.
 */
public class ThemeConfig {

    public String tag;

    public String footerText;

    public String remark;


    /**
     * ARGB value from fromJson; white when the source string is missing, empty or not parseable.
     */
    public int textColor;


    public int backgroundColor;
    public String tipText;

    public String lottieUrl;

    public String cancelText;

    public String message;

    public String title;

    public String subtitle;

    public String content;

    public String iconUrl;

    public String imageUrl;

    public String linkUrl;

    public String backgroundUrl;

    public String actionUrl;

    // The treasure box this configuration shows, as the box's click handler opens it.
    public String boxId;

    public String token;

    public ThemeConfig() {
        // Default content for an instance built directly; fromJson always overwrites it, with an
        // empty string when the key is missing.
        this.content = StringDecoder.decode("", "");
    }

    /**
     * Returns null instead of throwing when the input is not a valid JSON object or any step
     * fails, so callers must check for null.
     */
    public static ThemeConfig fromJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            ThemeConfig data = new ThemeConfig();
            // optString returns an empty string rather than null for a missing key, so text fields
            // set here are never null.
            data.title = json.optString(StringDecoder.decode("", ""));
            data.subtitle = json.optString(StringDecoder.decode("", ""));
            data.content = json.optString(StringDecoder.decode("", ""));
            data.message = json.optString(StringDecoder.decode("", ""));
            data.cancelText = json.optString(StringDecoder.decode("", ""));
            data.iconUrl = json.optString(StringDecoder.decode("", ""));
            data.imageUrl = json.optString(StringDecoder.decode("", ""));
            data.linkUrl = json.optString(StringDecoder.decode("", ""));
            data.backgroundUrl = json.optString(StringDecoder.decode("", ""));
            data.lottieUrl = json.optString(StringDecoder.decode("", ""));
            data.actionUrl = json.optString(StringDecoder.decode("", ""));
            data.tipText = json.optString(StringDecoder.decode("", ""));
            data.tag = json.optString(StringDecoder.decode("", ""));
            data.remark = json.optString(StringDecoder.decode("", ""));
            data.footerText = json.optString(StringDecoder.decode("", ""));
            // Parse colors
            String textColorHex = json.optString(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(textColorHex)) {
                try {
                    // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; "#FF0000" gives
                    // opaque red 0xFFFF0000, while a malformed string throws and falls back to
                    // white.
                    data.textColor = Color.parseColor(textColorHex);
                } catch (Exception e) {
                    data.textColor = Color.WHITE;
                }
            } else {
                data.textColor = Color.WHITE;
            }
            String bgColorHex = json.optString(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(bgColorHex)) {
                try {
                    data.backgroundColor = Color.parseColor(bgColorHex);
                } catch (Exception e) {
                    // Same fallback as for textColor, so a bad background string still yields
                    // white.
                    data.backgroundColor = Color.WHITE;
                }
            } else {
                data.backgroundColor = Color.WHITE;
            }

            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // Only title, subtitle, content, message, cancelText and iconUrl go into the text; all
        // other fields are left out.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        c_2.A(sb, this.title, '\'', "", "");
        c_2.A(sb, this.subtitle, '\'', "", "");
        c_2.A(sb, this.content, '\'', "", "");
        c_2.A(sb, this.message, '\'', "", "");
        c_2.A(sb, this.cancelText, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb, this.iconUrl, '\'', '}');
    }
}
