/*
 * Maps a widget key to a drawable and a label string resource. Each method finds the key in one of
 * six known strings. It switches on hashCode, then confirms with equals, and turns a match into an
 * index from 0 to 5. A second switch maps that index to a resource. Unknown keys fall back to one
 * default drawable or one default label. The two methods share the same key-to-index table but
 * differ on null input and on index 0.
 */
package app.letter;

import util.strings.StringDecoder;

import com.highlive.live.R;

public class ResourceMapper {

    /**
     * Always 0.
     */
    public static final int DEFAULT_RES;

    static {
        DEFAULT_RES = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * A null key returns the default drawable aawwnn instead of failing.
     */
    public static int getDrawableRes(String widgetKey) {
        if (widgetKey == null) {
            return R.drawable.aawwnn;
        }

        // keys are matched by hash first, then by value
        int index = -1;
        // equals confirms each hash match, so a different key that happens to share a hash keeps
        // index -1 and gets the default.
        switch (widgetKey.hashCode()) {
            case -1935712692:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 3;
                }
                break;
            case -649107960:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 2;
                }
                break;
            case 49:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 0;
                }
                break;
            case 769087583:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 1;
                }
                break;
            case 1226481025:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 5;
                }
                break;
            case 1967741037:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 4;
                }
                break;
            default:
                break;
        }

        // Indexes 0 to 5 each have their own drawable; index -1 gets aawwnn.
        switch (index) {
            case 0:
                return R.drawable.ddddkk;
            case 1:
                return R.drawable.ddddff;
            case 2:
                return R.drawable.ddddmm;
            case 3:
                return R.drawable.ddddcc;
            case 4:
                return R.drawable.ddddii;
            case 5:
                return R.drawable.ddcczz;
            default:
                return R.drawable.aawwnn;
        }
    }

    /**
     * Unlike getDrawableRes, there is no null check, so a null key throws NullPointerException at
     * hashCode.
     */
    public static int getLabelRes(String widgetKey) {
        int index;
        switch (widgetKey.hashCode()) {
            case -1935712692:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 3;
                    break;
                }
                // index has no initial value, so every path must assign it; a hash match that
                // fails equals sets -1.
                index = -1;
                break;
            case -649107960:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 49:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 769087583:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1226481025:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 1967741037:
                if (widgetKey.equals(StringDecoder.decode("", ""))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }

        // Index 0 has no case, so the key for index 0 gets the same default label hhvvdd as
        // unknown keys.
        switch (index) {
            case 1:
                return R.string.ddwwvv;
            case 2:
                return R.string.ffnncc;
            case 3:
                return R.string.bbmmjj;
            case 4:
                return R.string.hhttdd;
            case 5:
                return R.string.jjgg;
            default:
                return R.string.hhvvdd;
        }
    }
}
