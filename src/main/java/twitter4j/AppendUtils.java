/*
 * Appends values to a caller's StringBuilder, each followed by a decoded text, and converts
 * dimensions to pixels. appendField and appendString go through appendQuoted, which puts a quote
 * character between the value and the text; appendIntPair and appendIntAndKey go through
 * appendInt. The builder is changed in place and returned by no method but appendToStringBuilder.
 */
package twitter4j;

import android.content.res.Resources;
import android.util.TypedValue;

import app.text.TextDecoder;

/**
 * Builds the log and toString() texts: appends a value, then the hidden key that follows it.
 */
public final class AppendUtils {
    private AppendUtils() {
    }

    public static void appendQuoted(StringBuilder sb, String value, char quote, String text, String key) {
        sb.append(value);
        sb.append(quote);
        sb.append(TextDecoder.decode(text, key));
    }

    public static void appendField(StringBuilder sb, String value, char quote, String text, String key) {
        appendQuoted(sb, value, quote, text, key);
    }

    public static void appendString(StringBuilder sb, String value, char quote, String text, String key) {
        appendQuoted(sb, value, quote, text, key);
    }

    public static void appendStringPair(StringBuilder sb, String value, String text, String key) {
        sb.append(value);
        sb.append(TextDecoder.decode(text, key));
    }

    public static void appendInt(StringBuilder sb, int value, String text, String key) {
        sb.append(value);
        sb.append(TextDecoder.decode(text, key));
    }

    public static void appendIntPair(StringBuilder sb, int value, String text, String key) {
        appendInt(sb, value, text, key);
    }

    public static void appendIntAndKey(StringBuilder sb, int value, String text, String key) {
        appendInt(sb, value, text, key);
    }

    public static void appendLong(StringBuilder sb, long value, String text, String key) {
        sb.append(value);
        sb.append(TextDecoder.decode(text, key));
    }

    /**
     * Here the suffix is appended as given, not decoded, and the builder's whole text, including
     * anything appended before, is returned.
     */
    public static String appendToStringBuilder(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Converts a value in the given unit (TypedValue.COMPLEX_UNIT_*) to pixels. */
    public static float applyDimension(int unit, float value) {
        // Uses the system's display metrics; with density 2, 10 dip gives 20 px.
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }
}
