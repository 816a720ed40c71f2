/*
 * Static helpers that append numbers, plain strings and decoded strings to StringBuilders, then
 * push the result into views, toasts, preference lookups or ContentValues. Most of the later
 * overloads delegate to one of three private helpers: appendIntAndStringOf (value then text),
 * appendDecoded (value then decoded text) and flushInto (copy one builder into another). Builders
 * passed in are mutated in place, so the caller still holds the appended contents after the call.
 * No state is kept between calls.
 */
package app.format;

import app.settings3.PrefsStore;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import app.assets.ResourceHelper;
import app.net6.AppConfig;
import app.text.TextDecoder;
import app.util6.StringCodec;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.ServerImageView;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import analytics.StatsReporter;

import util.strings.StringDecoder;

import keys.KeyJoiner;

public final class TextHelper {

    /**
     * The retry listener is built before the check, and an image load starts only when the host
     * reports that src needs reloading; otherwise nothing happens.
     */
    public static void queryUri(ServerImageView host, int token, String uri, Uri src) {
        ServerImageView.RetryListener listener = new ServerImageView.RetryListener(host, token, uri);
        if (host.shouldReload(src)) {
            host.loadImageUri(src, 0, listener);
        }
    }

    /**
     * The preference key is the builder's whole contents after the encoded pair and the suffix are
     * appended, so text already in sb becomes part of the key; flag is passed through to the store
     * lookup.
     */
    public static boolean sendText(String key, String value, StringBuilder sb, String suffix, PrefsStore store, boolean flag) {
        sb.append(StringCodec.encode(key, value));
        sb.append(suffix);
        return store.getBoolean(sb.toString(), flag);
    }

    /**
     * The resource id is resolved to a string through the ResourceHelper singleton before it
     * reaches the view.
     */
    public static void setLocalizedText(int textRes, LMTextView view) {
        view.setText(ResourceHelper.getInstance().getString(textRes));
    }

    /**
     * Nothing is returned; the caller reads the prefix and decoded text back out of sb.
     */
    public static void appendPair(StringBuilder sb, String prefix, String key, String value) {
        sb.append(prefix);
        sb.append(TextDecoder.decode(key, value));
    }

    /**
     * The angle is in radians, e.g. value π/2, factor1 2, factor2 1 gives 1 × 2 + 1 = 3.
     */
    public static double sinScale(double value, double factor1, double factor2) {
        return Math.sin(value) * factor1 + factor2;
    }

    /**
     * For example a 5, b 1, c 2, d 3 gives (5 − 1) × 2 + 3 = 11.
     */
    public static float scaleOffset(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /**
     * The dp value is converted to pixels first, and integer division truncates: if it converts to
     * 40 px, base 400 and total 3 give 360 / 3 = 120; a total of 0 throws ArithmeticException.
     */
    public static int computeIndex(float dp, int base, int total) {
        return (base - DisplayUtils.dpToPx(dp)) / total;
    }

    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps around to a negative number.
     */
    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * An offset of 1 returns the last element; an offset of 0 or one larger than the size lands
     * outside the list and throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List<?> list, int offsetFromEnd) {
        return list.get(list.size() - offsetFromEnd);
    }

    /**
     * The returned decoded string does not depend on cv; the put and the decode are two separate
     * steps.
     */
    public static String putIntWithKey(int value, ContentValues cv, String key, String k1, String k2) {
        cv.put(key, value);
        return TextDecoder.decode(k1, k2);
    }

    /**
     * Integer-first concatenation, e.g. 3 and "px" give "3px"; a null text becomes "null".
     */
    public static String concatIntString(int number, String text) {
        return number + text;
    }

    /**
     * getName gives the binary name, so a nested class appears with a '$' between outer and inner
     * names.
     */
    public static String appendClassName(Class<?> cls, StringBuilder sb) {
        sb.append(cls.getName());
        return sb.toString();
    }

    public static String concatStringInt(String text, int number) {
        return text + number;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * Returns the builder's full contents, not just the joined pair.
     */
    public static String appendKeyed(String key, String value, StringBuilder sb) {
        sb.append(KeyJoiner.join(key, value));
        return sb.toString();
    }

    /**
     * For example sb "Total: ", 5 and " items" give "Total: 5 items".
     */
    public static String appendIntAndString(StringBuilder sb, int num, String text) {
        sb.append(num);
        sb.append(text);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long num, String text) {
        sb.append(num);
        sb.append(text);
        return sb.toString();
    }

    /**
     * The default host from AppConfig always comes before the decoded text.
     */
    public static String appendWithPrefix(StringBuilder sb, String key, String value) {
        sb.append(AppConfig.getDefaultHost());
        sb.append(TextDecoder.decode(key, value));
        return sb.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * src keeps its contents after being copied into dst; the returned builder is a fresh empty
     * one for the caller to continue with.
     */
    public static StringBuilder flushBuilder(StringBuilder src, String text, StringBuilder dst) {
        src.append(text);
        dst.append(src.toString());
        return new StringBuilder();
    }

    /**
     * Same as showToast below but takes the Application; duration is passed to ToastCompat
     * unchanged.
     */
    public static void showToastApp(int resId, Application app, int duration) {
        ToastCompat.showToast(app, ResourceHelper.getInstance().getString(resId), duration);
    }

    /**
     * The value is stored before reporter.prepare() runs.
     */
    public static void putIntAndRun(int value, ContentValues cv, String key, StatsReporter reporter) {
        cv.put(key, value);
        reporter.prepare();
    }

    public static void showToast(int resId, Context context, int duration) {
        ToastCompat.showToast(context, ResourceHelper.getInstance().getString(resId), duration);
    }

    public static void setTextColorRes(int colorRes, LMTextView view) {
        view.setTextColor(ResourceHelper.getInstance().getColor(colorRes));
    }

    /**
     * The number is appended in decimal after whatever sb already holds, and the whole builder
     * becomes the view's text.
     */
    public static void setTextFromBuilder(StringBuilder sb, int number, TextView view) {
        sb.append(number);
        view.setText(sb.toString());
    }

    /**
     * The key is sb's existing contents followed by a and b, so a reused builder produces a longer
     * key.
     */
    public static void sendChatText(StringBuilder sb, String a, String b, PrefsStore store, boolean flag) {
        sb.append(a);
        sb.append(b);
        store.putBoolean(sb.toString(), flag);
    }

    public static void setAppTextFromBuilder(StringBuilder sb, String a, String b, LMTextView view) {
        sb.append(a);
        sb.append(b);
        view.setAppText(sb.toString());
    }

    /**
     * Same shape as appendPair but decodes through StringDecoder instead of TextDecoder.
     */
    public static void appendPairWithKey(StringBuilder sb, String prefix, String key, String value) {
        sb.append(prefix);
        sb.append(StringDecoder.decode(key, value));
    }

    // The same helpers under the names and argument orders that their callers use.

    public static String append(StringBuilder sb, Object value, String text) {
        // value goes through StringBuilder.append(Object), so null appends "null" and primitives
        // are boxed and printed in their usual form.
        return appendIntAndStringOf(sb, value, text);
    }

    public static String append(StringBuilder sb, Object value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    public static String appendAll(StringBuilder sb, Object value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    /**
     * Unlike the other decoded overloads this returns the builder itself, so calls can be chained.
     */
    public static StringBuilder appendText(StringBuilder sb, Object value, String key, String seed) {
        appendDecoded(sb, value, key, seed);
        return sb;
    }

    public static String appendBuilderWithKey(StringBuilder sb, Object value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    public static String appendField(StringBuilder sb, Object value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    /**
     * The int is boxed and appended in decimal before the decoded text.
     */
    public static String appendKeyedInt(StringBuilder sb, int value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    public static String appendParts(StringBuilder sb, Object value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    public static String appendString(StringBuilder sb, Object value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    public static String appendWithSeparator(StringBuilder sb, Object value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    /**
     * Appends only the decoded text, with no value before it.
     */
    public static String appendStrings(StringBuilder sb, String key, String seed) {
        sb.append(TextDecoder.decode(key, seed));
        return sb.toString();
    }

    /**
     * For example "id" and 42L give "id42".
     */
    public static String appendInt(String text, long value) {
        return text + value;
    }

    public static String concatInt(long value, String text) {
        return value + text;
    }

    public static String buildString(StringBuilder sb, Object value, String text) {
        return appendIntAndStringOf(sb, value, text);
    }

    public static String appendToString(StringBuilder sb, Object value, String text) {
        return appendIntAndStringOf(sb, value, text);
    }

    public static String appendValue(StringBuilder sb, Object value, String text) {
        return appendIntAndStringOf(sb, value, text);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String text) {
        return appendIntAndStringOf(sb, value, text);
    }

    public static String appendAndToString(StringBuilder sb, Object value, String text) {
        return appendIntAndStringOf(sb, value, text);
    }

    public static String joinToString(StringBuilder sb, Object value, String text) {
        return appendIntAndStringOf(sb, value, text);
    }

    /**
     * Arguments are passed to TextDecoder in the same order they arrive.
     */
    public static String decode(String text, String key) {
        return TextDecoder.decode(text, key);
    }

    /**
     * True for null as well as for a zero-length sequence.
     */
    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }

    public static void applyTextColor(int colorRes, TextView view) {
        view.setTextColor(ResourceHelper.getInstance().getColor(colorRes));
    }

    /**
     * Delegates so both names resolve the color the same way.
     */
    public static void setTextColor(int colorRes, TextView view) {
        applyTextColor(colorRes, view);
    }

    /**
     * Overload without trailing text; the number alone is appended before the builder is shown.
     */
    public static void appendAndSetText(StringBuilder sb, long number, TextView view) {
        sb.append(number);
        view.setText(sb.toString());
    }

    public static void appendAndSetText(StringBuilder sb, long number, String text, TextView view) {
        sb.append(number);
        sb.append(text);
        view.setText(sb.toString());
    }

    public static void appendToView(StringBuilder sb, String value, String text, TextView view) {
        sb.append(value);
        sb.append(text);
        view.setText(sb.toString());
    }

    /**
     * Delegates to the four-argument appendAndSetText.
     */
    public static void setIntText(StringBuilder sb, long number, String text, TextView view) {
        appendAndSetText(sb, number, text, view);
    }

    public static void appendNumber(StringBuilder sb, long number, String text, TextView view) {
        appendAndSetText(sb, number, text, view);
    }

    public static String concat(StringBuilder sb, Object value, String text) {
        return appendIntAndStringOf(sb, value, text);
    }

    /**
     * Decoded text comes before value here, the reverse of appendDecoded.
     */
    public static String concat(String key, String seed, StringBuilder sb, Object value) {
        sb.append(TextDecoder.decode(key, seed));
        sb.append(value);
        return sb.toString();
    }

    public static String appendLong(StringBuilder sb, long value, String key, String seed) {
        return appendDecoded(sb, value, key, seed);
    }

    /**
     * Same behavior as flushBuilder but accepts any object as the text.
     */
    public static StringBuilder appendText(StringBuilder src, Object text, StringBuilder dst) {
        return flushInto(src, text, dst);
    }

    public static StringBuilder FlushBuilder(StringBuilder src, Object text, StringBuilder dst) {
        return flushInto(src, text, dst);
    }

    public static StringBuilder joinInto(StringBuilder src, Object text, StringBuilder dst) {
        return flushInto(src, text, dst);
    }

    /**
     * src is appended to, copied into dst, and left as is; the return is always a new empty
     * builder.
     */
    private static StringBuilder flushInto(StringBuilder src, Object text, StringBuilder dst) {
        src.append(text);
        dst.append(src.toString());
        return new StringBuilder();
    }

    /**
     * Shared by every three-argument overload that appends a value then plain text and returns the
     * full builder contents.
     */
    private static String appendIntAndStringOf(StringBuilder sb, Object value, String text) {
        sb.append(value);
        sb.append(text);
        return sb.toString();
    }

    /**
     * Shared by every four-argument overload that appends a value then decoded text; e.g. sb "a",
     * value 7 gives "a7" followed by the decoded string.
     */
    private static String appendDecoded(StringBuilder sb, Object value, String key, String seed) {
        sb.append(value);
        sb.append(TextDecoder.decode(key, seed));
        return sb.toString();
    }

}
