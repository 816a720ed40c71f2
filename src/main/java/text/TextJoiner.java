package text;

import java.util.Map;

import app.text.TextDecoder;
import app.vcall.ninebeam.VcallUtils;

/**
 * Joins the requests' hidden texts: a hidden string on its own, a path under the app's root URL,
 * or a number with its suffix stored as a request parameter.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String text, String key) {
        return TextDecoder.decode(text, key);
    }

    /** The app's root URL followed by the hidden path. */
    public static String join(StringBuilder builder, String text, String key) {
        return VcallUtils.buildPath(builder, text, key);
    }

    /** The text followed by the hidden suffix. */
    public static String join(StringBuilder builder, String text, String suffix, String key) {
        builder.append(text);
        builder.append(TextDecoder.decode(suffix, key));
        return builder.toString();
    }

    /** Stores the value followed by its suffix under the key. */
    public static void putJoined(StringBuilder builder, int value, String suffix, Map<String, String> params, String key) {
        builder.append(value);
        builder.append(suffix);
        params.put(key, builder.toString());
    }
}
