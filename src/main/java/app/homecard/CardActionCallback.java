package app.homecard;

import android.graphics.Bitmap;

import feed.FeedItem;

import live.room.GameItem;

import app.widget5.FrescoImageView;

public interface CardActionCallback {
    @Deprecated
    void onItemBound(FeedItem item, int index);

    void onItemClicked(GameItem gameInfo, Bitmap capture, int position);

    /** The same click, under the name the home cards' banners call. */
    default void onCardClick(GameItem gameInfo, Bitmap capture, int position) {
        onItemClicked(gameInfo, capture, position);
    }

    /** The same click, under the name the hot-ranking card calls. */
    default void onItemClick(GameItem gameInfo, Bitmap capture, int position) {
        onItemClicked(gameInfo, capture, position);
    }

    void onCaptureUpdated(FrescoImageView.ImageInfo2 imageInfo);
}
