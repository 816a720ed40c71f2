/*
 * When a game item's image is ready, sends the bitmap through LiveRoomFragment and records an
 * exposure event through the activity's tracker, using the activity's page type and the item
 * position.
 */
package app.ixmenix;

import android.graphics.Bitmap;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import homepage2.HomePageActivity;

import app.util2.Analytics;

import util.strings.StringDecoder;

import live.room.GameItem;

import live.room2.LiveRoomFragment;

/**
 * Passes an item's loaded bitmap on and records the event.
 *
 * {@link AbsRecyclerViewAdapter.OnImageLoadListener}
 */
public class ImageItemListener implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final HomePageActivity activity;

    public ImageItemListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageReady(GameItem game, Bitmap bitmap, int i) {
        LiveRoomFragment.sendBitmapMessage(activity, game, activity.dataLoader, bitmap, activity.pageType, i,
                (byte) 104, (byte) 104);
        // Starts at 0; computeFlag returns the value that is actually recorded.
        byte lastIndex = 0;
        lastIndex = activity.exposureTracker.computeFlag(game, lastIndex);
        // Position key is built from the page type as text and the item index.
        activity.exposureTracker.record(StringDecoder.decode("", ""), 104, game.gameKey, game.appId,
                Analytics.formatKey(activity.pageType + "", i), (byte) 1,
                Analytics.bagTypeOf(game), Analytics.bagIdOf(game), lastIndex, game.kind, (byte) 2);
    }
}
