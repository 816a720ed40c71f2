/*
 * Each callback method here has an empty body. It can be passed where a CardActionCallback is
 * required and no reaction to binds, clicks or capture updates is wanted.
 */
package app.homecard;

import android.graphics.Bitmap;

import app.widget5.FrescoImageView;

import feed.FeedItem;

import live.room.GameItem;

public class EmptyCardActionListener implements CardActionCallback {
    @Override
    public void onItemBound(FeedItem item, int position) {
    }

    @Override
    public void onItemClicked(GameItem gameInfo, Bitmap capture, int position) {
    }

    @Override
    public void onCaptureUpdated(FrescoImageView.ImageInfo2 imgInfo) {
    }
}
