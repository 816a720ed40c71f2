/*
 * Sets an anchor room's cover from an image load result. A loaded bitmap becomes the cover; on
 * failure the error is logged and the cover is set to null.
 */
package app.live.room;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import app.dispatch.ChatHelper;
import util.strings.StringDecoder;
import com.hl.live.utils.classload.ImageUtils;

public class ImageLoadListener implements ImageUtils.ImageLoadListener {
    public final AnchorRoomFragment room;

    public ImageLoadListener(AnchorRoomFragment r) {
        room = r;
    }

    @Override
    public void onLoadSuccess(String url, View view, Bitmap bitmap) {
        String tag = AnchorRoomFragment.TAG;
        room.setCover(bitmap);
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder error) {
        // A null error is logged as an empty string instead of being dereferenced.
        String errorMsg = (error != null) ? error.toString() : "";
        String tag = AnchorRoomFragment.TAG;
        ChatHelper.appendAndLog(new StringBuilder()
                .append(StringDecoder.decode("", "")), errorMsg, tag);
        // The cover is reset on failure, so an older cover does not stay in place.
        room.setCover(null);
    }
}
