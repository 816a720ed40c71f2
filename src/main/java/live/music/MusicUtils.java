/*
 * Static text helpers for the music views. formatTime turns a millisecond count into a
 * minutes-and-seconds label, and cleanTitle normalises a track title for display by replacing a
 * pattern with spaces and dropping a suffix.
 */
package live.music;

import app.util2.ChatUtils;

import app.dispatch3.CommonUtils;

import app.format.TextHelper;

import util.strings.StringDecoder;

import java.util.concurrent.TimeUnit;

public class MusicUtils {

    static {
        StringDecoder.decode("", "");
    }

    public static final String LABEL_ZERO = StringDecoder.decode("", "");
    public static final String LABEL_DEFAULT = StringDecoder.decode("", "");

    public static final String suffixToStrip = StringDecoder.decode("", "");
    public static final String[] extraTokens = new String[] {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };
    /**
     * Holds a single string, "900", since converting milliseconds to milliseconds leaves the value
     * unchanged.
     */
    public static final String[] delayMs = new String[]{String.valueOf(TimeUnit.MILLISECONDS.convert(900, TimeUnit.MILLISECONDS))};


    public static String formatTime(long totalMs) {
        StringDecoder.decode("", "");
        String s;
        // Anything up to one second, including zero and negative values, returns a fixed label
        // instead of a computed time.
        if (totalMs <= 1000L) {
            s = StringDecoder.decode("", "");
        } else {
            // Example: 125000 ms gives 125 s, so 2 minutes and a remainder of 5 seconds. Values
            // under 10 go through buildWithLong for their text, and larger ones through the other
            // formatter.
            long totalSecond = totalMs / 1000L;

            long min = totalSecond / 60L;
            long second = totalSecond % 60L;
            String minText = min < 10L ? CommonUtils.buildWithLong("", "", new StringBuilder(), min)
                    : androidx.appcompat.widget.c_2.f(min, "");
            String secondText;
            // A remainder of exactly zero seconds uses a fixed label instead of a number.
            if (second == 0L) {
                secondText = StringDecoder.decode("", "");
            } else {
                long shownSecond = second + 1L;
                secondText = shownSecond < 10L ? CommonUtils.buildWithLong("", "", new StringBuilder(), shownSecond)
                        : androidx.appcompat.widget.c_2.f(shownSecond, "");
            }
            s = CommonUtils.buildWithString("", "", TextHelper.newBuilder(minText), secondText);
        }
        return s;
    }

    /**
     * Empty or null input returns null, which TextView.setText in the control view shows as empty.
     */
    public static String cleanTitle(String value) {
        if (ChatUtils.isEmpty(value)) {
            return null;
        }
        String out = TextHelper.concat(value, "").replaceAll(StringDecoder.decode("", ""), " ");

        // Strip trailing suffix if present
        String suffix = suffixToStrip;
        // replaceAll treats the suffix as a regular expression and removes every match in the
        // title, not only the trailing one.
        return out.endsWith(suffix) ? out.replaceAll(suffix, "") : out;
    }

    /**
     * Declares no methods. MusicPlayer only checks its listener of this type for null before
     * pushing.
     */
    public interface MusicUtilsCallback {
    }
}
