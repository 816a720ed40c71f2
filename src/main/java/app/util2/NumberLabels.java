/*
 * Builds display text for numbers from string resources and looked-up strings. getSuffix picks a
 * string by the number's last digit: 2 to 5 each have their own, and anything else gets a default.
 * getCountLabel formats that suffix into a per-decade template, but only for 11–15, 21–25 and so
 * on up to 61–65. getRankText builds text under the static host for positive ranks.
 */
package app.util2;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import app.bootstrap.UrlUtils;

public class NumberLabels {

    /**
     * Computed once, when the class is first loaded, from the static host at that moment.
     */
    public final static String PREFIX = UrlUtils.getStaticHost() +
            app.strings.StringLookup.lookup("", "");

    public static String getSuffix(int n) {
        String resultSuffix = null;
        // Java's % keeps the sign, so -12 gives -2 and falls to the default. 12 gives 2 and uses
        // its own string, and 17 gives 7, which takes the default.
        int r = n % 10;
        switch (r) {
            case 2:
                resultSuffix = ResourceHelper.getInstance().getString(R.string.ddffhh);
                break;
            case 3:
                resultSuffix = ResourceHelper.getInstance().getString(R.string.ddffgg);
                break;
            case 4:
                resultSuffix = ResourceHelper.getInstance().getString(R.string.ddeeyy);
                break;
            case 5:
                resultSuffix = ResourceHelper.getInstance().getString(R.string.ddeexx);
                break;
            default: // all other last digits
                resultSuffix = ResourceHelper.getInstance().getString(R.string.ddffff);
                break;
        }
        return resultSuffix;
    }

    public static String getCountLabel(int n) {
        // Any n outside the six ranges, such as 16, 20 or 66, returns an empty string. For 23 it
        // formats ddffee with getSuffix(23), which is the last-digit-3 string.
        String resultString = "";
        if (n >= 11 && n <= 15) {
            resultString = ResourceHelper.getInstance().getFormattedString(R.string.ddeezz,
                    getSuffix(n));
        } else if (n >= 21 && n <= 25) {
            resultString = ResourceHelper.getInstance().getFormattedString(R.string.ddffee,
                    getSuffix(n));
        } else if (n >= 31 && n <= 35) {
            resultString = ResourceHelper.getInstance().getFormattedString(R.string.ddffbb,
                    getSuffix(n));
        } else if (n >= 41 && n <= 45) {
            resultString = ResourceHelper.getInstance().getFormattedString(R.string.ddffdd,
                    getSuffix(n));
        } else if (n >= 51 && n <= 55) {
            resultString = ResourceHelper.getInstance().getFormattedString(R.string.ddffaa,
                    getSuffix(n));
        } else if (n >= 61 && n <= 65) {
            resultString = ResourceHelper.getInstance().getFormattedString(R.string.ddffcc,
                    getSuffix(n));
        }
        return resultString;
    }

    public static String getRankText(int rank) {
        String rankSuffix = null;
        // The decade ranges are checked before rank >= 7. So 23 takes the 21–25 string, 16 or 70
        // takes the >= 7 string, and 1 to 6 take the final one.
        if (rank >= 11 && rank <= 15) {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        } else if (rank >= 21 && rank <= 25) {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        } else if (rank >= 31 && rank <= 35) {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        } else if (rank >= 41 && rank <= 45) {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        } else if (rank >= 51 && rank <= 55) {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        } else if (rank >= 61 && rank <= 65) {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        } else if (rank >= 7) {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        } else {
            rankSuffix = app.strings.StringLookup.lookup("", "");
        }

        // Ranks of zero or below return an empty string even though a suffix was chosen.
        if (rank > 0) {
            return (PREFIX +
                    app.strings.StringLookup.lookup("", "") + rankSuffix
                    + app.strings.StringLookup.lookup("", ""));
        } else {
            return "";
        }
    }

    /** The level's badge text (LegionHomeDetailsObserver), as LevelTagView shows it: the suffix of its last digit. */
    public static String levelBadge(int level) {
        return getSuffix(level);
    }

}
