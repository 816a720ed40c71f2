/*
 * Holds two range values, four labels, a range text and a display text. The constructor seeds
 * rangeText and displayText from defaultRange. The getters split rangeText by a decoded separator
 * and parse the first or second part, returning 19 or 0 when the text is empty or that part equals
 * a decoded marker.
 */
package checkin.reward.data;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import twitter4j.AppendUtils;

public class RangeConfig {

    /**
     * Static and mutable, so a change affects only instances created afterwards.
     */
    public static String defaultRange = StringDecoder.decode("", "");
    public static String fallback = StringDecoder.decode("", "");

    public int firstValue;
    public int secondValue;
    public String labelOne;
    public String labelTwo;
    public String labelThree;
    public String labelFour;
    public String rangeText;

    public String displayText;
    public RangeConfig() {
        this.rangeText = defaultRange;
        this.displayText = rangeText;
    }

    /**
     * Re-parses rangeText on each call and does not update the firstValue or secondValue fields.
     */
    public int getFirstValue() {
        if(TextUtils.isEmpty(rangeText)){
            return 19;
        }
        String[] values=rangeText.split(StringDecoder.decode("", ""));
        if(values[0].equals(StringDecoder.decode("", ""))){
            return 19;
        }
        return Integer.parseInt(values[0]);
    }
    public int getSecondValue() {
        if(TextUtils.isEmpty(rangeText)){
            return 0;
        }
        String[] values=rangeText.split(StringDecoder.decode("", ""));
        if(values[1].equals(StringDecoder.decode("", ""))){
            return 0;
        }
        return Integer.parseInt(values[1]);
    }

    @Override
    public String toString() {
        // Each field is appended through AppendUtils, strings in single quotes, and displayText is
        // appended last together with the closing brace.
        StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
        AppendUtils.appendInt(sb, firstValue, "", "");
        AppendUtils.appendInt(sb, secondValue, "", "");
        AppendUtils.appendQuoted(sb, rangeText, '\'', "", "");
        AppendUtils.appendQuoted(sb, labelOne, '\'', "", "");
        AppendUtils.appendQuoted(sb, labelTwo, '\'', "", "");
        AppendUtils.appendQuoted(sb, labelThree, '\'', "", "");
        AppendUtils.appendQuoted(sb, labelFour, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb,displayText, '\'','}');
    }


}
