/*
 * Keeps two static default keyword sets, copies them into each instance, and offers a static
 * substring check against two further decoded keywords that does not consult either set.
 */
package app.filter;

import android.text.TextUtils;

import app.util6.StringCodec;

import java.util.HashSet;

/**
 * Holds two sets of decoded keywords and a check of text against two further keywords.
 */
public class KeywordFilter {
    public KeywordFilter () {}

    /**
     * Filled once at class load by an anonymous HashSet subclass initializer; duplicate decoded
     * values collapse into one entry.
     */
    public static HashSet defaultKeywords = new HashSet() {{
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
    }};

    public static HashSet defaultExtraKeywords = new HashSet() {{
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
        add(StringCodec.decode("", ""));
    }};

    /**
     * Copied per instance, so adding to or removing from it leaves the static defaults unchanged.
     */
    public HashSet keywords = new HashSet(defaultKeywords);
    public HashSet extraKeywords = new HashSet(defaultExtraKeywords);

    public static boolean containsKeyword(String text) {
        // Null or empty text returns false before any decoding.
        if (TextUtils.isEmpty(text)) return false;
        // Only the text is lowercased, with the default locale, so a keyword containing uppercase
        // letters can never match.
        return text.toLowerCase().contains(StringCodec.decode("", "")) ||
                text.toLowerCase().contains(StringCodec.decode("", ""));
    }
}
