package app.homecard;

import app.widget5.FrescoImageView;

import feed.FeedItem;

public class EmptyCardActionListener implements CardActionCallback {
    @Override
    public void onItemBound(FeedItem item, int position) {
    }

    @Override
    public void onCaptureUpdated(FrescoImageView.ImageInfo2 imgInfo) {
    }
}
