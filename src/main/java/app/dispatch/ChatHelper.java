/*
 * Stateless static helpers that append values, resource text, or strings from StringLookup,
 * StringDecoder, TextDecoder or StringCodec to a StringBuilder the caller owns. They then hand the
 * builder's full text to a sink such as a text view, a log, PrefsStore or the return value. The
 * builder-taking helpers mutate it in place and none clears it, so callers chain several helpers
 * on one builder and the call order fixes the text order. Any sink sees everything appended
 * earlier, not just the latest part. A few methods wrap single Android calls: handler posting,
 * Paint and AnimatorSet creation, toasts and popup backgrounds.
 */
package app.dispatch;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.assets.ResourceHelper;
import app.chat4.ChatActivity;
import app.text.TextDecoder;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.debuglog.DebugLog;
import app.logging.FileLogger;
import app.strings.StringLookup;
import app.util6.StringCodec;
import app.util8.ToastCompat;
import app.widget5.FrescoImageView;
import com.hl.letter.data.IntentCommandTask;
import com.hl.letter.data.LetterIntentService;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ChatHelper {
    /**
     * The suffix follows the formatted text with no separator; nothing is returned, so the caller
     * reads the builder itself.
     */
    public static void appendFormattedString(ResourceHelper helper, int resId, Object[] args, StringBuilder builder, String suffix) {
        builder.append(helper.getFormattedString(resId, args));
        builder.append(suffix);
    }

    /**
     * The command runs later on the handler's thread, when the task is dequeued, not within this
     * call.
     */
    public static void post(LetterIntentService service, Intent intent, Handler handler) {
        handler.post(new IntentCommandTask(service, intent));
    }

    public static AnimatorSet createAnimatorSet(long duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    public static Paint createPaint(boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * Only null-checks prefs, throwing NullPointerException when it is null; otherwise prefs is
     * not touched and an empty builder is returned.
     */
    public static StringBuilder newBuilder(PrefsStore prefs) {
        Objects.requireNonNull(prefs);
        return new StringBuilder();
    }

    public static void setTextColorFromRes(int resId, TextView textView) {
        textView.setTextColor(ResourceHelper.getInstance().getColor(resId));
    }

    /**
     * The order is value, then the suffix character, then the decoded string, with no separators
     * between them.
     */
    public static void appendStringCharAndKey(StringBuilder builder, String value, char suffix, String key, String seed) {
        builder.append(value);
        builder.append(suffix);
        builder.append(StringLookup.decode(key, seed));
    }

    public static void appendIntAndKey(StringBuilder builder, int value, String key, String seed) {
        builder.append(value);
        builder.append(StringLookup.decode(key, seed));
    }

    public static void appendLongAndKey(StringBuilder builder, long value, String key, String seed) {
        builder.append(value);
        builder.append(StringLookup.decode(key, seed));
    }

    /**
     * Returns the builder's whole text, not just the new part: with builder "id=", value 12 and
     * ',' the result is "id=12,".
     */
    public static String appendLongAndSuffix(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringsAndSuffix(StringBuilder builder, String first, String key, String seed) {
        builder.append(first);
        builder.append(StringDecoder.decode(key, seed));
        return builder.toString();
    }

    public static void appendLongAndDecoded(StringBuilder builder, long value, String key, String seed) {
        builder.append(value);
        builder.append(StringDecoder.decode(key, seed));
    }

    /**
     * The map gets value boxed as an Integer under key, replacing any earlier entry; the returned
     * string comes from keySeed and valueSeed only, since key and value are not passed to the
     * decoder.
     */
    public static String putStringAndIntAndBuild(int value, HashMap map, String key, String keySeed, String valueSeed) {
        map.put(key, value);
        return StringDecoder.decode(keySeed, valueSeed);
    }

    public static String appendStringsAndSuffixCustom(StringBuilder builder, String first, String key, String seed) {
        builder.append(first);
        builder.append(TextDecoder.decode(key, seed));
        return builder.toString();
    }

    public static void toast(int resId, ChatActivity chatActivity, int duration) {
        ToastCompat.showToast(chatActivity, ResourceHelper.getInstance().getString(resId), duration);
    }

    /**
     * A null exception message is appended as the text "null", as StringBuilder does for null
     * strings.
     */
    public static String appendErrorAndBuild(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * The list is appended through its toString, so an ArrayList of 1 and 2 after "ids=" with ';'
     * gives "ids=[1, 2];".
     */
    public static String appendListAndSuffix(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The returned ImageInfo2 is a new, empty instance and carries nothing from the view.
     */
    public static FrescoImageView.ImageInfo2 setImageFailure(FrescoImageView imageView, boolean retry) {
        imageView.setRetryAfterFailed(retry);
        return new FrescoImageView.ImageInfo2();
    }

    /**
     * Uses string concatenation, so 3 with suffix "x" sets "3x", and a null suffix would set
     * "3null".
     */
    public static void setAppendText(int value, String suffix, LMTextView textView) {
        textView.setAppText(value + suffix);
    }

    /**
     * A BitmapDrawable built without a bitmap draws nothing, so the popup gets a non-null but
     * empty background.
     */
    public static void setTransparentBackground(PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public static String appendStringAndChars(StringBuilder builder, String value, char first, char second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The text view receives the builder's entire content, including anything appended before this
     * call.
     */
    public static void appendAndSetText(StringBuilder builder, int value, String suffix, LMTextView textView) {
        builder.append(value);
        builder.append(suffix);
        textView.setAppText(builder.toString());
    }

    public static void appendStringAndSetText(StringBuilder builder, String value, LMTextView textView) {
        builder.append(value);
        textView.setAppText(builder.toString());
    }

    /**
     * text goes to logMessage as its first argument and the builder's full content as its second.
     */
    public static void appendAndLog(StringBuilder builder, String message, String text) {
        builder.append(message);
        FileLogger.logMessage(text, builder.toString());
    }

    /**
     * The preference key is the builder's existing content followed by two StringCodec.encode
     * results. appendForResult builds its key the same way, so a read finds this flag only when
     * given the same four strings and a builder with the same starting content.
     */
    public static void appendAndSubmit(String key, String seed, StringBuilder builder, String valueSeedKey, String valueSeedSeed, PrefsStore prefs, boolean flag) {
        builder.append(StringCodec.encode(key, seed));
        builder.append(StringCodec.encode(valueSeedKey, valueSeedSeed));
        prefs.putBoolean(builder.toString(), flag);
    }

    /**
     * The key is whatever the builder already held plus content, so a reused builder changes the
     * key.
     */
    public static void appendAndSubmitFlag(StringBuilder builder, String content, PrefsStore prefs, boolean flag) {
        builder.append(content);
        prefs.putBoolean(builder.toString(), flag);
    }

    /**
     * Builds the key exactly as appendAndSubmit does and passes flag to getBoolean along with it.
     */
    public static boolean appendForResult(String key, String seed, StringBuilder builder, String valueSeedKey, String valueSeedSeed, PrefsStore prefs, boolean flag) {
        builder.append(StringCodec.encode(key, seed));
        builder.append(StringCodec.encode(valueSeedKey, valueSeedSeed));
        return prefs.getBoolean(builder.toString(), flag);
    }

    public static void appendAndDebugLog(StringBuilder builder, String value) {
        builder.append(value);
        DebugLog.log(builder.toString());
    }

    /**
     * The four values are joined in argument order with no separators.
     */
    public static void appendAll(StringBuilder builder, String val1, String val2, String val3, String val4) {
        builder.append(val1);
        builder.append(val2);
        builder.append(val3);
        builder.append(val4);
    }

    public static void appendKeyAndSeed(StringBuilder builder, String value, String key, String seed) {
        builder.append(value);
        builder.append(StringLookup.decode(key, seed));
    }

    // The same helpers under the names and forms their callers use.

    public static String concat(StringBuilder builder, String key, String seed) {
        builder.append(StringDecoder.decode(key, seed));
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the value to the first builder, adds that text to the second, and gives a fresh builder for the next part. */
    public static StringBuilder appendField(StringBuilder builder, String value, StringBuilder target) {
        builder.append(value);
        // target gets the builder's whole content, and builder is not reset: starting from "a",
        // appending "b" adds "ab" to target, and a second call with "c" on the same builder adds
        // "abc".
        target.append(builder.toString());
        return new StringBuilder();
    }

    /**
     * Both value and suffix end up in the logged text: builder "k=" with "1" and ";" logs "k=1;".
     */
    public static void appendValue(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        appendAndDebugLog(builder, suffix);
    }

    /**
     * The three decoded strings are joined in argument order and logged as a single entry; nothing
     * is returned.
     */
    public static void decodeAll(String key1, String seed1, String key2, String seed2, String key3, String seed3) {
        DebugLog.log(StringDecoder.decode(key1, seed1) + StringDecoder.decode(key2, seed2) + StringDecoder.decode(key3, seed3));
    }

}
