/*
 * Static helpers that each do one or two small steps: appending to a StringBuilder, putting into a
 * ContentValues or Map, reading view text, or setting text from string resources. Several return a
 * string decoded by StringDecoder or StringCipher, so callers can chain them with one call's
 * result as the next call's key. VcallControl.onVcallUpdate does this with putByteAndGet. The URL
 * helpers prefix AppConfig's root URL or default host.
 */
package app.vcall.ninebeam;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.net3.UserManager;
import app.text.StringCipher;
import app.net6.AppConfig;
import app.ui7.DebugSettingsActivity;
import util.strings.StringDecoder;
import chatutil.DialogUtils;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.assets.ResourceHelper;
import app.login2.TitleBarView;
import app.login8.ToastUtil;
import app.widget5.LabelImageView;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VcallUtils {
    /**
     * Appends "true" or "false", then the decoded string, with no separator.
     */
    public static void appendFlagAndKey(StringBuilder builder, boolean flag, String key, String value) {
        builder.append(flag);
        builder.append(StringDecoder.decode(key, value));
    }

    /**
     * Hides the four views with the given ids, in argument order.
     */
    public static void setFourInts(DebugSettingsActivity activity, int first, int second, int third, int fourth) {
        activity.hideViewById(first);
        activity.hideViewById(second);
        activity.hideViewById(third);
        activity.hideViewById(fourth);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Appends the root URL, then the decoded part, and returns the builder's whole text, including
     * anything already in it.
     */
    public static String buildPath(StringBuilder builder, String first, String second) {
        builder.append(AppConfig.getRootUrl());
        builder.append(StringDecoder.decode(first, second));
        return builder.toString();
    }

    public static float heightRatio(RectF rect, float divisor, float offset) {
        return (rect.height() / divisor) + offset;
    }

    public static ContentValues newValues(String first, String second) {
        StringCipher.decode(first, second);
        return new ContentValues();
    }

    /**
     * Resolves the view id from a resource name and type at run time, then searches for it under
     * view.
     */
    public static View findViewByName(View view, String name, String type) {
        return view.findViewById(DialogUtils.getResourceId(view.getContext(), name, type));
    }

    /**
     * Uses parent only for its Context; root and attach go to inflate unchanged. With attach true
     * and a non-null root, the result is root, not the inflated view.
     */
    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }

    /**
     * Stores value as a Byte under key and returns the decoded string, which a caller can use as
     * the next key.
     */
    public static String putByteAndGet(byte value, ContentValues values, String key, String first, String second) {
        values.put(key, Byte.valueOf(value));
        return StringDecoder.decode(first, second);
    }

    /**
     * Does the same as putByteAndGet, but stores an Integer and decodes with StringCipher.
     */
    public static String putIntAndGet(int value, ContentValues values, String key, String first, String second) {
        values.put(key, Integer.valueOf(value));
        return StringCipher.decode(first, second);
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed.
     */
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Appends the message's server id, then suffix, and returns the builder's full text.
     */
    public static String appendMessageId(Message message, StringBuilder builder, String suffix) {
        builder.append(message.getCMIMServerMsgID());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendPair(String first, String second, StringBuilder builder, String suffix) {
        builder.append(KeyCombiner.combine(first, second));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Puts the first decoded pair under key and returns the second decoded pair. putAndJoin
     * behaves identically.
     */
    public static String putMapEntry(String first, String second, HashMap map, String key, String third, String fourth) {
        map.put(key, StringCipher.decode(first, second));
        return StringCipher.decode(third, fourth);
    }

    public static String appendPath(StringBuilder builder, String first, String second) {
        builder.append(AppConfig.getRootUrl());
        builder.append(StringCipher.decode(first, second));
        return builder.toString();
    }

    /**
     * Appends calendar.get(field), separator, then calendar.get(field2), with no zero padding.
     * HOUR_OF_DAY, ":" and MINUTE at 9:05 give "9:5".
     */
    public static String formatDate(Calendar calendar, int field, StringBuilder builder, String separator, int field2) {
        builder.append(calendar.get(field));
        builder.append(separator);
        builder.append(calendar.get(field2));
        return builder.toString();
    }

    public static void setTextFromId(int id, LMTextView view) {
        view.setAppText(ResourceHelper.getInstance().getString(id));
    }

    public static void addTextFromId(int id, List list) {
        list.add(ResourceHelper.getInstance().getString(id));
    }

    /**
     * position is passed as the toast's id, and messageId is wrapped in a ToastUtil.Offset.
     */
    public static void addItemAt(int messageId, ToastUtil toast, int position) {
        toast.showToastById(position, new ToastUtil.Offset(messageId));
    }

    public static void appendCallValue(UserManager userManager, StringBuilder builder, String first, String second) {
        builder.append(userManager.getUserId());
        builder.append(StringDecoder.decode(first, second));
    }

    public static void setDialogTitle(TitleBarView titleBar, int id) {
        titleBar.showBackButton();
        titleBar.showTitleText();
        titleBar.setTitleText(ResourceHelper.getInstance().getString(id));
    }

    public static void logThreeKeys(String firstKey, String firstFallback, String secondKey, String secondFallback, String thirdKey, String thirdFallback) {
        StringCipher.decode(firstKey, firstFallback);
        StringCipher.decode(secondKey, secondFallback);
        StringCipher.decode(thirdKey, thirdFallback);
    }

    public static void appendMixed(String firstKey, String firstFallback, StringBuilder builder, int value, String secondKey, String secondFallback) {
        builder.append(StringDecoder.decode(firstKey, firstFallback));
        builder.append(value);
        builder.append(StringDecoder.decode(secondKey, secondFallback));
    }

    /**
     * The decoded string must be a color that Color.parseColor accepts, such as "#RRGGBB".
     * Otherwise it throws IllegalArgumentException.
     */
    public static void setColor(String key, String fallback, LabelImageView labelImageView, int index) {
        labelImageView.setLabelOffsets(index, Color.parseColor(StringDecoder.decode(key, fallback)));
    }

    /**
     * With an empty builder, count 3 and suffix " items" show "3 items". Earlier builder content
     * is kept in front.
     */
    public static void setTextWithCount(StringBuilder builder, int count, String suffix, TextView textView) {
        builder.append(count);
        builder.append(suffix);
        textView.setText(builder.toString());
    }

    public static void appendIntPair(StringBuilder builder, int value, String first, String second) {
        builder.append(value);
        builder.append(KeyCombiner.combine(first, second));
    }

    /**
     * Stores the builder's full text under key, so reusing one builder carries earlier content
     * into the value. appendAndPut does the same.
     */
    public static void putIntEntry(StringBuilder builder, int value, String suffix, Map map, String key) {
        builder.append(value);
        builder.append(suffix);
        map.put(key, builder.toString());
    }

    /**
     * Unlike appendPath, this prefixes the default host rather than the root URL.
     */
    public static void appendMKey(StringBuilder builder, String first, String second) {
        builder.append(AppConfig.getDefaultHost());
        builder.append(StringCipher.decode(first, second));
    }

    public static void appendStringPair(StringBuilder builder, String prefix, String first, String second) {
        builder.append(prefix);
        builder.append(KeyCombiner.combine(first, second));
    }

    public static void logFlag(StringBuilder builder, boolean flag, String tag) {
        builder.append(flag);
        FileLogger.logMessage(tag, builder.toString());
    }

    /**
     * Joins the three decoded strings in argument order.
     */
    public static String concat(String firstKey, String firstFallback, String secondKey, String secondFallback, String thirdKey, String thirdFallback) {
        return StringCipher.decode(firstKey, firstFallback) + StringCipher.decode(secondKey, secondFallback)
                + StringCipher.decode(thirdKey, thirdFallback);
    }

    /**
     * concat, buildUrl and append all delegate to appendPath with the same arguments.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return appendPath(builder, first, second);
    }

    public static String buildUrl(StringBuilder builder, String first, String second) {
        return appendPath(builder, first, second);
    }

    public static String append(StringBuilder builder, String first, String second) {
        return appendPath(builder, first, second);
    }

    public static void appendAndPut(StringBuilder builder, int value, String suffix, Map map, String key) {
        builder.append(value);
        builder.append(suffix);
        map.put(key, builder.toString());
    }

    /**
     * Stores the current user id under key and returns the decoded string.
     */
    public static String putUserParam(UserManager userManager, Map map, String key, String first, String second) {
        map.put(key, userManager.getUserId());
        return StringCipher.decode(first, second);
    }

    public static String putAndJoin(String first, String second, Map map, String key, String third, String fourth) {
        map.put(key, StringCipher.decode(first, second));
        return StringCipher.decode(third, fourth);
    }

    public static void appendBoolean(StringBuilder builder, boolean value, String first, String second) {
        builder.append(value);
        builder.append(StringCipher.decode(first, second));
    }

    /**
     * Appending value 42 and suffix "ms" to an empty builder returns "42ms".
     */
    public static String appendToString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Delegates to logFlag: it appends flag and writes the builder's whole text to FileLogger
     * under tag.
     */
    public static void log(StringBuilder builder, boolean flag, String tag) {
        logFlag(builder, flag, tag);
    }
}
