package app.feed.handlers;

import android.graphics.Bitmap;

import app.live.nft.AsyncTaskRunner;
import app.ui7.MainVideoFragment;
import live.room.GameItem;

/**
 * A home video card's click after the session check: on the fragment's ui thread, AsyncTaskRunner opens the
 * room with the card's cover when the check passed (see BitmapPoster for the follow page's form).
 */
public class BitmapPostTask {
    public final MainVideoFragment host;
    public final GameItem item;
    public final Bitmap bitmap;

    public BitmapPostTask(MainVideoFragment host, GameItem item, Bitmap bitmap) {
        this.host = host;
        this.item = item;
        this.bitmap = bitmap;
    }

    public void onResult(boolean ok) {
        host.uiHandler.post(new AsyncTaskRunner(this, ok, item, bitmap));
    }
}
