/*
 * Static table of home channel entries keyed by channel id, built once when the class initialises.
 * Each ChannelEntry carries the id, an icon and a title resource, and up to three description
 * strings. The map is public and mutable, so a later put with an existing key replaces that entry.
 */
package app.net6;

import com.highlive.live.R;

import util.strings.StringDecoder;

import java.util.HashMap;

public class HomeChannelConfig {
    /**
     * Holds 19 entries, each keyed by its own id; ids 102, 115 and 117 are absent from the range
     * 100 to 121, so get returns null for them.
     */
    public static HashMap<Integer, ChannelEntry> configs = new HashMap<>();

    static {
        configs.put(100, new ChannelEntry(100, R.drawable.eessqq, R.string.bbnnvv, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(101, new ChannelEntry(101, R.drawable.eettpp, R.string.iikkcc, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(105, new ChannelEntry(105, R.drawable.eettnn, R.string.hhqqtt, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(106, new ChannelEntry(106, R.drawable.eettgg, R.string.ccyyhh, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        // Channel 107 is the only entry built with the six-argument constructor, so it alone has a
        // decoded secondary description.
        configs.put(107, new ChannelEntry(107, R.drawable.eettmm, R.string.hhqqnn, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(108, new ChannelEntry(108, R.drawable.eetthh, R.string.ddaaii, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(109, new ChannelEntry(109, R.drawable.eettii, R.string.eeuuvv, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(110, new ChannelEntry(110, R.drawable.eettjj, R.string.ffwwkk, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(111, new ChannelEntry(111, R.drawable.eettss, R.string.iizzgg, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(112, new ChannelEntry(112, R.drawable.eettrr, R.string.iizzcc, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(113, new ChannelEntry(113, R.drawable.eettee, R.string.iixxbb, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        configs.put(104, new ChannelEntry(104, R.drawable.ccpptt, R.string.ddqqpp, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        // From here on the first description is given as a literal instead of being decoded;
        // channel 103 uses literals for both descriptions.
        configs.put(114, new ChannelEntry(114, R.drawable.ddbbii, R.string.ccjjpp, "", StringDecoder.decode("", "")));
        configs.put(118, new ChannelEntry(118, R.drawable.ddnnww, R.string.bbkkpp, "", StringDecoder.decode("", "")));
        configs.put(119, new ChannelEntry(119, R.drawable.eettbb, R.string.ffssww, "", StringDecoder.decode("", "")));
        configs.put(120, new ChannelEntry(120, R.drawable.eettcc, R.string.hhmmcc, "", StringDecoder.decode("", "")));
        configs.put(103, new ChannelEntry(103, R.drawable.eessuu, R.string.hhllaa, "", ""));
        configs.put(116, new ChannelEntry(116, R.drawable.eettkk, R.string.hheess, "", StringDecoder.decode("", "")));
        configs.put(121, new ChannelEntry(121, R.drawable.ccwwff, R.string.ddcccc, "", StringDecoder.decode("", "")));
    }

    public static class ChannelEntry {
        /**
         * Both flags start false, and nothing in this class sets them.
         */
        public boolean visible = false;
        public boolean enabled = false;
        public int id;
        public int iconId;
        public int titleId;
        public String descriptionPrimary;
        public String descriptionSecondary;
        public String descriptionTertiary;

        /**
         * Leaves every description null and every int field 0, unlike the other constructors.
         */
        public ChannelEntry() {
        }

        public ChannelEntry(int id, int iconId, int titleId, String descriptionPrimary, String descriptionTertiary) {
            this.id = id;
            this.iconId = iconId;
            this.titleId = titleId;
            this.descriptionPrimary = descriptionPrimary;
            // The five-argument form sets the secondary description to an empty string, so it is
            // never null for entries built this way.
            this.descriptionSecondary = "";
            this.descriptionTertiary = descriptionTertiary;
        }

        public ChannelEntry(int id, int iconId, int titleId, String descriptionPrimary, String descriptionSecondary, String descriptionTertiary) {
            this.id = id;
            this.iconId = iconId;
            this.titleId = titleId;
            this.descriptionPrimary = descriptionPrimary;
            this.descriptionSecondary = descriptionSecondary;
            this.descriptionTertiary = descriptionTertiary;
        }
    }
}
