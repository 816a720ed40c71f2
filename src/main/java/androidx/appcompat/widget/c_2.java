package androidx.appcompat.widget;

import android.util.Log;
import android.view.View;

import java.util.List;

import app.assets.ResourceHelper;
import app.text.TextDecoder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * The app's own outlined helpers that sit in this package (not part of the appcompat library): builders that take
 * a value and a hidden text, short concatenations, the last items of a list, a child's layout and resource texts.
 */
public final class c_2 {

    private c_2() {
    }

    /** Appends the value and writes what was built to the log under {@code tag}. */
    public static void A(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    public static void D(StringBuilder sb, Object value, String k1, String k2) {
        sb.append(value);
        sb.append(TextDecoder.decode(k1, k2));
    }

    /** The item {@code fromEnd} places from the end of the list (1: the last). */
    public static Object c(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static String e(int resId, Object[] args, StringBuilder sb) {
        sb.append(ResourceHelper.getInstance().getFormattedString(resId, args));
        return sb.toString();
    }

    public static String f(Object value, String text) {
        return value + text;
    }

    public static String j(String text, Object value) {
        return text + value;
    }

    public static String l(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String m(String k1, String k2, StringBuilder sb, Object value) {
        sb.append(TextDecoder.decode(k1, k2));
        sb.append(value);
        return sb.toString();
    }

    public static String n(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String o(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String p(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String q(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String r(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static StringBuilder s(Object value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        return sb;
    }

    /** Prints the error's trace and starts the builder for its message. */
    public static StringBuilder t(Throwable error) {
        error.printStackTrace();
        return new StringBuilder();
    }

    public static void x(int resId, Object[] args, StringBuilder sb, String k1, String k2) {
        sb.append(ResourceHelper.getInstance().getFormattedString(resId, args));
        sb.append(TextDecoder.decode(k1, k2));
    }

    /** Lays the child out at (left, top) to right, as tall as it measured (top2 + its measured height). */
    public static void y(View child, int top, int left, int top2, int right) {
        child.layout(left, top, right, top2 + child.getMeasuredHeight());
    }

    public static void z(StringBuilder sb, Object value, LMTextView view) {
        sb.append(value);
        view.setAppText(sb.toString());
    }
}
