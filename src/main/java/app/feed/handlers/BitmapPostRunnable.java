/*
 * A runnable that BitmapPoster queues on the fragment's UI handler. When its flag is set, it
 * starts the live player for a feed item with a cover bitmap, using the owner fragment's host
 * activity, adapter cache and cover width. When the flag is unset, run does nothing beyond the
 * null check.
 */
package app.feed.handlers;

import android.graphics.Bitmap;

import java.util.Objects;

import app.ui7.FollowVideoFragment;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

public final class BitmapPostRunnable implements Runnable {
    public final GameItem item;
    public final Bitmap bitmap;
    public final int position;
    public final int extra;
    public final boolean notifyMain;

    public final BitmapPoster poster;

    public BitmapPostRunnable(BitmapPoster poster, boolean notifyMain, GameItem item, Bitmap pixelData, int sequence, int rowIndex) {
        this.poster = poster;
        this.notifyMain = notifyMain;
        this.item = item;
        this.bitmap = pixelData;
        this.position = sequence;
        this.extra = rowIndex;
    }

    @Override
    public final void run() {
        BitmapPoster poster = this.poster;
        boolean notifyMain = this.notifyMain;
        GameItem item = this.item;
        Bitmap bitmap = this.bitmap;
        int position = this.position;
        int extra = this.extra;
        // Throws a NullPointerException if no poster was given, before the owner fragment is read.
        Objects.requireNonNull(poster);
        if (notifyMain) {
            FollowVideoFragment fragment = poster.owner;
            String str = FollowVideoFragment.listKey;
            // position and extra are the values captured when the runnable was built, not read
            // from the fragment at run time.
            LiveRoomFragment.startLivePlayerWithLaunchType(fragment.hostActivity, item, fragment.adapterCache, bitmap, position, -1, fragment.coverWidth, extra);
        }
    }
}
