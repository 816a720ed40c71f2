/*
 * Static helpers that build a string in a caller-supplied StringBuilder and pass it on, to a
 * preference lookup, a return value, a TextView or the file log. c checks that the store is
 * non-null and starts a builder holding seed, which a, b or e then extend. Because they append and
 * never reset, a reused builder carries its earlier text into the next key or message.
 */
package androidx.browser.trusted;

import android.widget.TextView;

import app.assets.ResourceHelper;

import app.util6.StringCodec;

import app.settings3.PrefsStore;

import java.util.Objects;

import app.logging.FileLogger;

import util.strings.StringDecoder;

public final class p_2
{
    public static long a(String key1, String value1, StringBuilder builder, String key2, String value2, PrefsStore store, long fallback)
    {
        builder.append(StringCodec.encode(key1, value1));
        builder.append(StringCodec.encode(key2, value2));
        // The lookup key is the builder's whole text, so any seed from c comes first, then the
        // key1 pair, then the key2 pair; fallback is passed straight to the store's getLong.
        return store.getLong(builder.toString(), fallback);
    }

    public static String b(String key, String value, StringBuilder builder)
    {
        builder.append(StringDecoder.decode(key, value));
        return builder.toString();
    }

    public static StringBuilder c(PrefsStore store, String seed)
    {
        Objects.requireNonNull(store);
        return new StringBuilder().append(seed);
    }

    public static void d(int resId, TextView target)
    {
        ResourceHelper helper = ResourceHelper.getInstance();
        String text = helper.getString(resId);
        target.setText(text);
    }

    public static void e(String key, String value, StringBuilder builder, Exception e, String tag)
    {
        builder.append(StringDecoder.decode(key, value));
        builder.append(e);
        FileLogger.logMessage(tag, builder.toString());
    }
}
