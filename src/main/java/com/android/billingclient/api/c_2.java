package com.android.billingclient.api;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.view.animation.LinearInterpolator;

import java.util.Map;

import app.text.TextDecoder;
import app.ui.dialog.SafeDialog;
import app.util2.ChatUtils;

/**
 * The app's own outlined helpers that sit in this package (not part of the billing library): report parameters,
 * builders that take a value and a hidden text, the user API's URLs, layout sums and the plain dialog shell.
 */
public final class c_2 {

    public static String k(long value, ContentValues params, String key, String k1, String k2) {
        params.put(key, value);
        return TextDecoder.decode(k1, k2);
    }

    /** Where item {@code index} of a row starts: (item width + gap) per item before it, after the leading space. */
    public static int A(int a, int b, int index, int start) {
        return (a + b) * index + start;
    }

    /** {@code a * b / c + d}: a share of a span, moved by an offset. */
    public static float C(float a, float b, float c, float d) {
        return a * b / c + d;
    }

    /** The top margin that places a box of {@code width * ratio} in the space {@code height}, divided by {@code divisor}. */
    public static float a(float width, float ratio, float height, float divisor) {
        return (height - width * ratio) / divisor;
    }

    public static String m(String a1, String a2, String b1, String b2, String c1, String c2) {
        return TextDecoder.decode(a1, a2) + TextDecoder.decode(b1, b2) + TextDecoder.decode(c1, c2);
    }

    public static String n(String k1, String k2, StringBuilder sb) {
        sb.append(TextDecoder.decode(k1, k2));
        return sb.toString();
    }

    /** Puts the hidden value under {@code key} and gives the next, hidden, key. */
    public static String o(String v1, String v2, Map params, String key, String k1, String k2) {
        params.put(key, TextDecoder.decode(v1, v2));
        return TextDecoder.decode(k1, k2);
    }

    /** The user API's address followed by {@code path}. */
    public static String p(StringBuilder sb, String path) {
        sb.append(ChatUtils.getUserApiUrl());
        sb.append(path);
        return sb.toString();
    }

    /** A dialog in the given theme, without a title, showing the given layout. */
    public static SafeDialog u(Activity activity, int themeResId, int feature, int layoutResId) {
        SafeDialog dialog = new SafeDialog(activity, themeResId);
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layoutResId);
        return dialog;
    }

    public static void w(ValueAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }

    public static void y(StringBuilder sb, Object value, String k1, String k2) {
        sb.append(value);
        sb.append(TextDecoder.decode(k1, k2));
    }

    /** Appends the value and the text, and puts what was built under {@code key}. */
    public static void z(StringBuilder sb, Object value, String text, Map params, String key) {
        sb.append(value);
        sb.append(text);
        params.put(key, sb.toString());
    }
}
