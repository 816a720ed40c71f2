package app.text;

import java.util.Map;

import app.logging.FileLogger;
import app.net6.AppConfig;
import app.settings3.PrefsStore;

// StringBuilder helpers: append (hidden) text or values to a builder and hand the result on.
public final class BuilderUtils {

    // a new builder for a key of the given store
    public static StringBuilder builderOf(PrefsStore prefs) {
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    // appends message and writes the whole line to the log under the given tag
    public static void appendAndLog(StringBuilder builder, String message, String tag) {
        builder.append(message);
        FileLogger.logMessage(tag, builder.toString());
    }

    // the server's root URL followed by the (hidden) path
    public static String buildPath(StringBuilder builder, String text, String key) {
        builder.append(AppConfig.getRootUrl());
        builder.append(TextDecoder.decode(text, key));
        return builder.toString();
    }

    // a request's address (DrareLiaRequest, FormRequest): the same as buildPath
    public static String joinToString(StringBuilder builder, String text, String key) {
        return buildPath(builder, text, key);
    }

    // puts value followed by suffix under key
    public static void putIntEntry(StringBuilder builder, int value, String suffix, Map map, String key) {
        builder.append(value);
        builder.append(suffix);
        map.put(key, builder.toString());
    }
}
