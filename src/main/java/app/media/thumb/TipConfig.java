/*
 * Holds an array of eleven string resource ids and an empty array. It also defines TipItem, whose
 * count field TextListAdapter passes to ResourceHelper as a string resource id.
 */
package app.media.thumb;

import util.strings.StringDecoder;

import com.highlive.live.R;

public class TipConfig {

    static {
        StringDecoder.decode("", "");
    }

    public static class TipItem {

        public int startIndex;

        public int count;
    }

    public int[] tipIds = {
            R.string.hhaacc, R.string.hhaadd, R.string.hhaaee, R.string.hhaaff, R.string.hhaagg,
            R.string.hhaahh, R.string.hhaazz, R.string.hhaaww, R.string.hhbbee, R.string.hhaayy, R.string.hhaaxx
    };

    public int[] emptyIds = new int[]{
    };
}
