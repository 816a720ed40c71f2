/*
 * Holds static lookup tables in two groups: nameKeys with firstResIds and secondResIds have three
 * entries each, and valueKeys with thirdResIds, fourthResIds and fifthResIds have four each.
 * Because the arrays in a group have equal lengths, one index can address all of them. Instances
 * only carry a label, a color and an icon.
 */
package app.model9;

import com.highlive.live.R;

import util.strings.StringDecoder;

public class ItemLabels {
    public static class Reserved {
    }

    /**
     * The keys are computed once at class load by StringDecoder.decode. The array must stay the
     * same length as firstResIds and secondResIds.
     */
    public static String[] nameKeys = {StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")};

    public static int[] firstResIds = {
            R.string.ffggcc,
            R.string.ffggdd,
            R.string.ffggee};

    public static int[] secondResIds = {
            R.string.ffffzz,
            R.string.ffggaa,
            R.string.ffggbb};

    /**
     * There are four entries, the same count as thirdResIds, fourthResIds and fifthResIds, so
     * adding a key means adding one entry to each of those arrays.
     */
    public static String[] valueKeys = {StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")};
    public static int[] thirdResIds = {
            R.string.ffggtt,
            R.string.ffgguu,
            R.string.ffggvv,
            R.string.ffggww};
    public static int[] fourthResIds = {
            R.string.ffggoo,
            R.string.ffggpp,
            R.string.ffggqq,
            R.string.ffggrr};
    public static int[] fifthResIds = {
            R.string.ffffvv,
            R.string.ffffww,
            R.string.ffffxx,
            R.string.ffffyy};

    public String label;

    public int colorRes;

    public int iconRes;
}
