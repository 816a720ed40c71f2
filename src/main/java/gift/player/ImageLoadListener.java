/*
 * Image-loading listener that stores a successfully loaded bitmap in the given GiftDrawTask's
 * bitmap field; a failed load is ignored, so the field keeps its earlier value.
 */
package gift.player;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import com.hl.live.utils.classload.ImageUtils;

public class ImageLoadListener implements ImageUtils.LoadingListener {

    public final GiftDrawTask task;

    public ImageLoadListener(GiftDrawTask task) {
        this.task = task;
    }

    @Override
    public void onLoadingFailed(String url, View view, StateHolder reason) {
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        this.task.bitmap = bitmap;
    }
}
