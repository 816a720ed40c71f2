/*
 * Picks one clip for a preview from the first three listed entries and posts it through the
 * owner's handler, unless the owner has been cancelled. The first entry whose timestamp lies
 * within 6000 to 600000 inclusive fills the MediaItem with its URI, thumbnail data and bitmap.
 */
package app.media3;

import app.live.ui3.MediaItem;

import app.listener2.MediaUtils;
import app.listener2.Preview;

import util.strings.StringDecoder;

import java.util.ArrayList;

public class FirstClipLoader implements Runnable {
    public final VideoRecorder owner;
    public final VideoRecorder.RecordCallback callback;

    public FirstClipLoader(VideoRecorder owner, VideoRecorder.RecordCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        final MediaItem item = new MediaItem();
        ArrayList<Preview> previews = MediaUtils.listVideos(StringDecoder.decode("", ""), 0, 3);
        // If no entry qualifies, onData receives the untouched MediaItem rather than null.
        if (!previews.isEmpty()) {
            for (int i = 0; i < previews.size(); i++) {
                Preview preview = previews.get(i);
                // These bounds match the duration filter in ClipPageLoader, so the previewed clip
                // would also pass that page filter.
                if (preview.timestamp >= 6000 && preview.timestamp <= 600000) {
                    item.setUri(preview.uri);
                    item.setThumbPath(preview.caption);
                    item.setThumbUri(preview.thumbnailUri);
                    item.setBitmap(preview.bitmap);
                    break;
                }
            }
        }

        if (this.owner.handler != null) {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FirstClipLoader.this.owner.cancelled) {
                        return;
                    }
                    FirstClipLoader.this.callback.onData(item);
                }
            });
        }
    }
}
