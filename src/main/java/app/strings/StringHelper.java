package app.strings;

import java.util.Objects;

import app.logging.FileLogger;
import app.settings3.PrefsStore;
import app.stats2.StatsManager;

import app.util6.StringCodec;
import util.strings.StringDecoder;

public final class StringHelper {
    public static final StatsManager decoder = new StatsManager();

    public static String decode(String key, String encoded) {
        return decoder.xorDecode(StringCodec.decode(key, 0), StringCodec.decode(encoded, 0));
    }

    // hidden-string decoders: the hidden string is handed back as given
    public static String combine(String text, String key) {
        return text;
    }

    public static String decrypt(String text, String key) {
        return text;
    }

    // appends the quoted value and the closing character, and gives the whole text
    public static String finish(StringBuilder builder, String value, char quote, char end) {
        builder.append(value);
        builder.append(quote);
        builder.append(end);
        return builder.toString();
    }

    // appends the value and the (hidden) text, and gives the whole text
    public static String appendLong(StringBuilder builder, long value, String key, String seed) {
        builder.append(value);
        builder.append(StringDecoder.decode(key, seed));
        return builder.toString();
    }

    // appends the message and writes the whole line to the log
    public static void appendAndLog(StringBuilder builder, String message) {
        builder.append(message);
        FileLogger.logMessage(StringHelper.class.getSimpleName(), builder.toString());
    }

    // the builder that a key of the given store starts from
    public static StringBuilder prefix(PrefsStore store) {
        Objects.requireNonNull(store);
        return new StringBuilder();
    }
}
