/*
 * Lists one page of media previews through MediaUtils.listVideos and posts the outcome back
 * through the owner's handler. Pages are 1-based with 18 entries each. Entries whose duration is
 * below 6000 or above 600000, or that have no URI, are dropped. The posted task skips the callback
 * if the owner was cancelled. Otherwise it gives onData a non-empty list, or calls onResult with
 * whether the query returned anything.
 */
package app.media3;

import app.live.ui3.MediaItem;

import app.listener2.MediaUtils;
import app.listener2.Preview;

import util.strings.StringDecoder;

import java.util.ArrayList;

public class ClipPageLoader implements Runnable {
    public final VideoRecorder owner;
    public final int page;
    public final VideoRecorder.RecordCallback callback;

    public ClipPageLoader(VideoRecorder owner, int page, VideoRecorder.RecordCallback callback) {
        this.owner = owner;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean hasMore = true;
        final ArrayList<MediaItem> clips = new ArrayList<MediaItem>();
        // Page 1 starts at offset 0 and page 3 at offset 36; 18 entries are requested for each
        // page.
        ArrayList<Preview> previews = MediaUtils.listVideos(StringDecoder.decode("", ""), (page - 1) * 18, 18);
        if (previews.isEmpty()) {
            hasMore = false;
        } else {
            for (int i = 0; i < previews.size(); i++) {
                Preview preview = previews.get(i);
                MediaItem item = new MediaItem();
                item.setUri(preview.uri);
                item.setDuration(preview.timestamp);
                item.setWidth(preview.width);
                item.setHeight(preview.height);
                item.setThumbUri(preview.thumbnailUri);
                item.setThumbPath(preview.caption);
                item.setBitmap(preview.bitmap);
                // Filtering happens after the query, so a page can hold fewer than 18 clips, or
                // none, even while hasMore stays true.
                if (item.getDuration() < 6000 || item.getDuration() > 600000) {
                    continue;
                }
                if (item.getUri() != null)
                    clips.add(item);
            }
        }

        if (this.owner.handler != null) {
            final boolean finalHasMore = hasMore;
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ClipPageLoader.this.owner.cancelled) {
                        return;
                    }
                    if (clips != null && clips.size() > 0) {
                        callback.onData(clips);
                    } else {
                        // Reached when the query was empty or every entry was filtered out. The
                        // flag tells these apart: true means the source still returned entries.
                        ClipPageLoader.this.callback.onResult(finalHasMore);
                    }
                }
            });
        }
    }
}
