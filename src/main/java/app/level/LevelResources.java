package app.level;

import com.highlive.live.R;

import util.strings.StringDecoder;

/**
 * The level pages' addresses and the level names (levels 1 to 5) that the group, legion and notification
 * pages read; the strings are hidden as the files beside it hide theirs.
 */
public class LevelResources {
    public static final String pageUrl = StringDecoder.decode("", "");
    public static final String helpUrl = StringDecoder.decode("", "");
    public static final String groupPageUrl = StringDecoder.decode("", "");
    public static final String noticePageUrl = StringDecoder.decode("", "");
    public static final String basePrefix = StringDecoder.decode("", "");
    /** The start of the level pages' addresses: a web page under it is reloaded when shown again. */
    public static final String PREFIX = StringDecoder.decode("", "");

    public static final String[] levelNames = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] levelValues = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] paletteNames = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    /** The level badge's backgrounds and icon (UserLevelView), the art the user level badges use. */
    public static final int[] backgrounds = {R.drawable.bg_level_default, R.drawable.bg_level_20, R.drawable.bg_level_30, R.drawable.bg_level_40, R.drawable.bg_level_50};
    public static final int[] icons = {R.drawable.ic_level_badge};

    /** The level page of one group or user. */
    public static String levelPageUrl(String userId) {
        return StringDecoder.decode("", "") + userId;
    }
}
