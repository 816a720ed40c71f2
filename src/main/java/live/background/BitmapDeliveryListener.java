/*
 * Receives the result of one image load and hands the bitmap to the presenter's host page as its
 * cover. Failed loads change nothing.
 */
package live.background;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import chatpage.ChatPageView;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.livebackground.LiveBackgroundPresenter;

public class BitmapDeliveryListener implements ImageUtils.ImageLoadListener {
    public final LiveBackgroundPresenter presenter;

    public BitmapDeliveryListener(LiveBackgroundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, StateHolder failReason) {
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        // The host is read when the load completes, not when it starts.
        ChatPageView host = this.presenter.host;
        // When the presenter has no host at completion time, the bitmap is discarded.
        if (host != null) {
            host.setCover(loadedImage);
        }
    }
}
