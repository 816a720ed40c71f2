/*
 * Holds a feed item, its bitmap, position and row index for a FollowVideoFragment. On post, it
 * hands these to a BitmapPostRunnable queued on the fragment's UI handler, so the player launch
 * runs on that handler's thread.
 */
package app.feed.handlers;

import android.graphics.Bitmap;

import app.ui7.FollowVideoFragment;
import com.hl.user.fra.BaseFra;
import live.room.GameItem;

public class BitmapPoster {

    public final Bitmap bitmap;
    public final GameItem item;
    public final int position;
    public final int extra;
    public final FollowVideoFragment owner;

    public BitmapPoster(FollowVideoFragment owner, GameItem item, Bitmap bitmap, int position, int rowIndex) {
        this.owner = owner;
        this.item = item;
        this.bitmap = bitmap;
        this.position = position;
        this.extra = rowIndex;
    }

    /**
     * notify decides whether the queued runnable launches anything. The owner is cast to BaseFra
     * to reach its uiHandler.
     */
    public void post(boolean notify) {
        String str = FollowVideoFragment.listKey;
        ((BaseFra) owner).uiHandler.post(new BitmapPostRunnable(this, notify, item, bitmap, position, extra));
    }
}
