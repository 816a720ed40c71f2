/*
 * When the result is true, moves the selection to the entry after position in the page's entries,
 * building a VideoItem from the page id, that entry's title and the new index.
 */
package com.valnelor.video.chat.youtube.uplive;

import android.webkit.ValueCallback;

import app.config2.ConfigEntry;

public final class PageLoadCallback implements ValueCallback {
    public final YouTubeUpControls listener;
    public final int position;
    public final YouTubeVideoPageData pageData;

    public PageLoadCallback(YouTubeUpControls listener,
                            int position,
                            YouTubeVideoPageData pageData) {
        this.listener = listener;
        this.position = position;
        this.pageData = pageData;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Unboxing throws on a null value and the cast throws on a non-Boolean one.
        boolean can = (Boolean) value;
        if (can) {
            // select the next index
            int newIndex = position + 1;
            // For example, with 5 entries and position 4, newIndex is 5, so the selection stays
            // unchanged. A false result also changes nothing.
            if (newIndex >= pageData.entries.size()) {
                // out of bound

            } else {
                ConfigEntry item = pageData.entries.get(newIndex);
                VideoItem videoItem = new VideoItem(pageData.pageId, item.title, newIndex);
                listener.presenter.dataManager.selectVideo(videoItem);
            }

        }
    }
}
