package gift.player;

import android.graphics.Bitmap;

/**
 * One image of a gift animation: the name of the slot it fills in the gift's resources (key), where it is
 * loaded from (text/url) and the bitmap it ends up with, or the default/fallback one when loading fails.
 */
public class ItemCallback {

    public enum ItemType {
        NORMAL,
        BITMAP
    }

    public enum Source {
        LOCAL,
        REMOTE
    }

    public ItemType type;
    public Source source;
    public String key;
    public String text;
    public String url;
    public String tag;
    public Bitmap bitmap;
    public Bitmap defaultBitmap;
    public Bitmap overlayBitmap;
    public Bitmap fallback;
}
