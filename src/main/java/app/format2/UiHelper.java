/*
 * Static helpers that each do one small step for their callers: append pieces to a caller-supplied
 * StringBuilder and return its text, put computed values into a caller's map, set spans, colors
 * and interpolators on Android objects, and wrap a few library constructors. Most text pieces come
 * from decoder calls on pairs of strings, so the callers' argument pairs decide the text produced.
 * Builders and maps belong to the caller and are changed in place. No method resets a builder, so
 * text it already holds stays as a prefix of the result. The class keeps no state, and several
 * methods near the end forward to earlier ones under other names and argument orders.
 */
package app.format2;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bootstrap.UrlUtils;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.contacts.NotificationListAdapter;
import app.crash.CrashHandler2;
import app.logging.FileLogger;
import app.net6.AppConfig;
import app.net6.CenteredImageSpan;
import app.util6.StringCodec;

import errors.ErrorReporter;

import util.strings.StringDecoder;

import app.text.TextDecoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;

import twitter4j.HttpParameter;
import twitter4j.conf.Configuration;

/**
 * Final and made only of static methods, so no instance is needed.
 */
public final class UiHelper {

    /**
     * Stores the plain concatenation a + b under key; Java writes a null part as the text "null",
     * so a="x" and b=null store "xnull".
     */
    public static void putConcat(String a, String b, HashMap target, String key) {
        target.put(key, a + b);
    }

    /**
     * The view shows the builder's whole accumulated text, not just text, so repeated calls with
     * one builder make the displayed content grow.
     */
    public static void appendToView(StringBuilder builder, String text, TextView textView) {
        builder.append(text);
        textView.setText(builder.toString());
    }

    /**
     * Appends prefix, then the combined result of a and b; nothing is returned, so the caller
     * reads the builder afterwards.
     */
    public static void appendTwo(StringBuilder builder, String prefix, String a, String b) {
        builder.append(prefix);
        builder.append(TextHelper.combine(a, b));
    }

    /**
     * The result is the root URL from AppConfig followed by the combined endpoint and param text,
     * after whatever the builder already held; pass an empty builder to get only the URL.
     */
    public static String buildUrl(StringBuilder builder, String endpoint, String param) {
        builder.append(AppConfig.getRootUrl());
        builder.append(TextHelper.combine(endpoint, param));
        return builder.toString();
    }

    /**
     * requireNonNull makes a missing instance throw NullPointerException here rather than at some
     * later use of the client.
     */
    public static PrefsStore getClient() {
        PrefsStore client = PrefsStore.getInstance(AppRuntime.getContext());
        Objects.requireNonNull(client);
        return client;
    }

    /**
     * The int sum is computed before it is appended, so lhs=2, rhs=3 and suffix="px" append "5px";
     * overflow wraps, so Integer.MAX_VALUE + 1 appends the minimum int value.
     */
    public static String appendSum(int lhs, int rhs, StringBuilder builder, String suffix) {
        builder.append(lhs + rhs);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Throws NullPointerException when the view has no tag; otherwise returns the fully qualified
     * runtime class name of the tag object.
     */
    public static String getTagClassName(View view) {
        return view.getTag().getClass().getName();
    }

    /**
     * Appends two pieces but returns neither of them: first the result of getPropertyOrDefault for
     * secret with the decoded A/B pair as second argument, then the decoded C/D pair. The return
     * value is a separate decode of the E/F pair, so the caller must read builder to get the
     * appended text.
     */
    public static String buildSignature(String paramA, String paramB,
                                        String secret, StringBuilder builder,
                                        String paramC, String paramD,
                                        String paramE, String paramF) {

        builder.append(CrashHandler2.getPropertyOrDefault(secret, ErrorReporter.decode(paramA, paramB)));

        builder.append(ErrorReporter.decode(paramC, paramD));
        return ErrorReporter.decode(paramE, paramF);
    }

    /**
     * The index is appended as decimal digits right after the decoded text, so a decoded text T
     * with index 3 leaves T followed by "3".
     */
    public static String appendWithIndex(String first, String second, StringBuilder token, int index) {
        token.append(StringDecoder.decode(first, second));
        token.append(index);
        return token.toString();
    }

    /**
     * The message is the encoded left/middle pair plus suffix, after any earlier builder text; the
     * builder's full text and tag go to client.send, and its result is returned unchanged.
     */
    public static String appendAndSend(String left, String middle, StringBuilder builder,
                                       String suffix, PrefsStore client, String tag) {
        builder.append(StringCodec.encode(left, middle));
        builder.append(suffix);
        return client.send(builder.toString(), tag);
    }

    /**
     * Two independent decodes: the key1/key2 result is stored under paramKey1, replacing any
     * existing entry, and the paramKey2/paramKey3 result is returned without touching the map.
     */
    public static String putAndBuild(String key1, String key2,
                                     HashMap params,
                                     String paramKey1, String paramKey2,
                                     String paramKey3) {

        params.put(paramKey1, StringDecoder.decode(key1, key2));
        return StringDecoder.decode(paramKey2, paramKey3);
    }

    /**
     * Appends wall-clock time in epoch milliseconds, so every call can give different text and the
     * value can move backwards if the device clock is changed.
     */
    public static String appendTimestamp(StringBuilder builder, String suffix) {
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The host argument is not appended as it is; host and suffix are decoded together and follow
     * the static host from UrlUtils.
     */
    public static String appendDeviceId(StringBuilder builder, String host, String suffix) {
        builder.append(UrlUtils.getStaticHost());
        builder.append(TextDecoder.decode(host, suffix));
        return builder.toString();
    }

    /**
     * Appends the number of elements in the sequence, so a three-element sequence appends "3".
     */
    public static String appendSequenceSize(ASN1Sequence sequence, StringBuilder builder) {
        final int i = sequence.size();
        builder.append(i);
        return builder.toString();
    }

    /**
     * No separator is added between the REST base URL and suffix, so one of them must supply it.
     */
    public static String appendRestUrl(Configuration conf, StringBuilder builder, String suffix) {
        builder.append(conf.getRestBaseURL());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Same as appendRestUrl, then the id in decimal; suffix "items/" with id 42 ends the text with
     * "items/42".
     */
    public static String appendRestUrlWithId(Configuration conf, StringBuilder builder, String suffix, long id) {
        builder.append(conf.getRestBaseURL());
        builder.append(suffix);
        builder.append(id);
        return builder.toString();
    }

    /**
     * order() changes the byte order of result itself and returns it, so the caller's buffer is
     * also left in native order; the float view starts at the buffer's current position.
     */
    public static FloatBuffer toFloatBuffer(ByteBuffer result) {
        return result.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * intern() returns a shared instance for equal identifiers; a string that is not a valid
     * dotted identifier makes the constructor throw.
     */
    public static ASN1ObjectIdentifier toObjectId(String identifier) {
        return new ASN1ObjectIdentifier(identifier).intern();
    }

    /**
     * bindHolderViews fills the holder from itemView before it is returned, so callers receive a
     * holder that is ready to use.
     */
    public static NotificationListAdapter.BaseViewHolder createCallback(NotificationListAdapter notificationListAdapter, View itemView) {
        final NotificationListAdapter.BaseViewHolder holder = new NotificationListAdapter.BaseViewHolder();
        notificationListAdapter.bindHolderViews(holder, itemView);
        return holder;
    }

    /**
     * index + prefix is string concatenation because prefix is a String, so index 2 and prefix "a"
     * store "2a".
     */
    public static void putIndexed(int index, String prefix, HashMap map, String key) {
        map.put(key, index + prefix);
    }

    public static void addToVector(int capacity, ASN1Encodable encodable) {
        new ASN1EncodableVector(capacity).add(encodable);
    }

    /**
     * Replaces any interpolator already set on the animator, giving timing that eases in and eases
     * out.
     */
    public static void setDecelerateInterpolator(ValueAnimator valueAnimator) {
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * The span runs from flags1 to text.length() + offset, and flags2 is passed as the span flags;
     * flags1 0 with text "abc" and offset 2 covers characters 0 to 5, and an end past the string's
     * length makes setSpan throw.
     */
    public static void setColorSpan(String text, int offset, SpannableString span, ForegroundColorSpan color, int flags1, int flags2) {
        span.setSpan(color, flags1, text.length() + offset, flags2);
    }

    /**
     * Here the argument named end is passed as the span flags, while the actual end index is
     * text.length() + offset.
     */
    public static void setSpanBuilder(String text, int offset, SpannableStringBuilder builder, CenteredImageSpan span, int start, int end) {
        builder.setSpan(span, start, text.length() + offset, end);
    }

    /**
     * Color.parseColor throws IllegalArgumentException when the decoded text is not a color format
     * it accepts, such as "#RRGGBB".
     */
    public static void setTextColorFromKey(String key1, String key2, TextView textView) {
        textView.setTextColor(Color.parseColor(StringDecoder.decode(key1, key2)));
    }

    public static void decodeAll(String first, String second, String third, String fourth, String fifth, String sixth) {
        StringDecoder.decode(first, second);
        StringDecoder.decode(third, fourth);
        StringDecoder.decode(fifth, sixth);
    }

    /**
     * The builder's full text, including anything it held before, becomes the map value under
     * mapKey, and the same text stays in the builder.
     */
    public static void appendPutMap(
            String k1, String k2,
            String nameProp, StringBuilder builder,
            String suffix, HashMap map, String mapKey
    ) {
        final String v = CrashHandler2.getPropertyOrDefault(nameProp, ErrorReporter.decode(k1, k2));
        builder.append(v);
        builder.append(suffix);
        final String fileName = builder.toString();
        map.put(mapKey, fileName);
    }

    /**
     * The log line is the decoded prefix followed by e.toString(), which is the exception's class
     * name and message with no stack trace.
     */
    public static void logError(String s1, String s2, StringBuilder builder, Exception e, String tag) {
        builder.append(StringDecoder.decode(s1, s2));
        builder.append(e.toString());
        final String errorMessage = builder.toString();
        FileLogger.logMessage(tag, errorMessage);
    }

    /**
     * Same layout as logError, with a plain message in place of the exception text.
     */
    public static void logMessage(String s1, String s2, StringBuilder builder, String message, String tag) {
        builder.append(StringDecoder.decode(s1, s2));
        builder.append(message);
        final String errorMessage = builder.toString();
        FileLogger.logMessage(tag, errorMessage);
    }

    /**
     * Each call adds a new HttpParameter, so repeating a key gives duplicate parameters instead of
     * replacing one.
     */
    public static void addParameter(String key, String value, ArrayList list) {
        final HttpParameter parameter = new HttpParameter(key, value);
        list.add(parameter);
    }

    // The same helpers under the names and argument orders that their callers use.

    public static ResourceHelper getInstance() {
        // Returns ResourceHelper's instance, not a UiHelper.
        return ResourceHelper.getInstance();
    }

    /**
     * value goes through StringBuilder.append(Object), so null appends "null" and any other object
     * appends its toString().
     */
    public static String appendString(StringBuilder builder, Object value, String key, String seed) {
        builder.append(value);
        builder.append(StringDecoder.decode(key, seed));
        return builder.toString();
    }

    public static String appendResolved(StringBuilder builder, Object value, String key, String seed) {
        return appendString(builder, value, key, seed);
    }

    public static String appendStrings(StringBuilder builder, String key, String seed) {
        builder.append(StringDecoder.decode(key, seed));
        return builder.toString();
    }

    /**
     * Behaves like putAndBuild but accepts any Map; the three methods after it forward here
     * unchanged.
     */
    public static String putEntryAndGetKey(String key1, String key2, Map params,
                                           String paramKey1, String paramKey2, String paramKey3) {
        params.put(paramKey1, StringDecoder.decode(key1, key2));
        return StringDecoder.decode(paramKey2, paramKey3);
    }

    public static String putDecodedPair(String key1, String key2, Map params,
                                        String paramKey1, String paramKey2, String paramKey3) {
        return putEntryAndGetKey(key1, key2, params, paramKey1, paramKey2, paramKey3);
    }

    public static String putEntryAndGetString(String key1, String key2, Map params,
                                              String paramKey1, String paramKey2, String paramKey3) {
        return putEntryAndGetKey(key1, key2, params, paramKey1, paramKey2, paramKey3);
    }

    public static String buildKey(String key1, String key2, Map params,
                                  String paramKey1, String paramKey2, String paramKey3) {
        return putEntryAndGetKey(key1, key2, params, paramKey1, paramKey2, paramKey3);
    }

    /**
     * Identical to setSpanBuilder except that the span can be any object and the last argument is
     * named flags.
     */
    public static void replaceTagWithSpan(String text, int offset, SpannableStringBuilder builder, Object span, int start, int flags) {
        builder.setSpan(span, start, text.length() + offset, flags);
    }

    public static void setImageSpan(String text, int offset, SpannableStringBuilder builder, Object span, int start, int flags) {
        replaceTagWithSpan(text, offset, builder, span, start, flags);
    }
}
