/*
 * Scans the text once, left to right, and returns the '#' names in order, with inclusive start and
 * end indexes. Null text gives an empty list.
 */
package app.homefeed;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the linked names ("#name") in a text: each runs from its '#' up to the next blank or '#'.
 */
public class MentionParser {
    public static final char MARK = '#';

    public static List<MentionRange> parseMentions(String text) {
        List<MentionRange> ranges = new ArrayList<>();
        if (text == null) {
            return ranges;
        }
        int length = text.length();
        int i = 0;
        while (i < length) {
            if (text.charAt(i) != MARK) {
                i++;
                continue;
            }
            // For "a #bob c", i is 2 and end stops at the blank at 6, giving start 2, end 5 and
            // userName "bob".
            int end = i + 1;
            while (end < length && text.charAt(end) != MARK && !Character.isWhitespace(text.charAt(end))) {
                end++;
            }
            // A '#' with no name after it (a lone "#" or the first of "##") adds nothing. Jumping
            // i to end makes "#a#b" give two ranges.
            if (end > i + 1) {
                MentionRange range = new MentionRange();
                range.start = i;
                range.end = end - 1;
                range.userName = text.substring(i + 1, end);
                ranges.add(range);
            }
            i = end;
        }
        return ranges;
    }
}
