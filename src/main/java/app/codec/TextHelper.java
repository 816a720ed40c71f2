/*
 * Static text helpers: combine decodes both inputs with StringCodec and merges them through a
 * shared StatsManager's xorDecode, the decode-style methods return their text unchanged, and the
 * remaining methods build strings or forward to app.format.TextHelper.
 */
package app.codec;

import app.util6.StringCodec;

import app.stats2.StatsManager;

import android.widget.TextView;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public final class TextHelper {
    /**
     * Shared by every combine call and created once, when the class loads.
     */
    public static final StatsManager delegate = new StatsManager();

    public static String combine(String first, String second) {
        return delegate.xorDecode(StringCodec.decode(first, 0), StringCodec.decode(second, 0));
    }

    // Other names the callers use for this decoder; a hidden string is handed back as given.
    public static String decode(String text, String key) {
        return text;
    }

    public static String text(String text, String key) {
        return text;
    }

    public static String convert(String text, String key) {
        return text;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static String concat(int value, String text) {
        return value + text;
    }

    public static void setTextColorRes(int colorRes, LMTextView view) {
        app.format.TextHelper.setTextColorRes(colorRes, view);
    }

    public static void showToast(int resId, android.content.Context context, int duration) {
        app.format.TextHelper.showToast(resId, context, duration);
    }

    /**
     * Appends to the caller's builder in place, so the builder keeps the number and suffix after
     * the call and repeated calls accumulate.
     */
    public static void appendAndSet(StringBuilder sb, long number, String suffix, TextView view) {
        sb.append(number);
        sb.append(suffix);
        view.setText(sb.toString());
    }
}
