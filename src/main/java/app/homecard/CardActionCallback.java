/*
 * Interface that cards and their click listeners use to report bound items, tapped rooms and cover
 * capture updates.
 */
package app.homecard;

import android.graphics.Bitmap;

import feed.FeedItem;

import live.room.GameItem;

import app.widget5.FrescoImageView;

public interface CardActionCallback {
    @Deprecated
    void onItemBound(FeedItem item, int index);

    /**
     * capture may be null, because the global country and VideoRecentlyCard listeners pass none.
     */
    void onItemClicked(GameItem gameInfo, Bitmap capture, int position);

    void onCaptureUpdated(FrescoImageView.ImageInfo2 imageInfo);
}
