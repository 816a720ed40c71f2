/*
 * Handles completion of the thumbnail background image load. A delivered bitmap is placed on the
 * presenter's bottom image view, and an animator from the presenter, running from 0 to 1 over that
 * view, is started. Failed loads do nothing.
 */
package live.background;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.livebackground.LiveBackgroundPresenter;

public class ThumbBackgroundLoadListener implements ImageUtils.ImageLoadListener {
    public final LiveBackgroundPresenter presenter;

    public ThumbBackgroundLoadListener(LiveBackgroundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, StateHolder failReason) {
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        // Null bitmaps are skipped, and so are hosts whose activity is no longer alive. The cast
        // requires the host to be a BaseFra; any other host type throws ClassCastException.
        if (loadedImage != null && ((BaseFra) this.presenter.host).isActivityAlive()) {
            this.presenter.bottomImage.setImageBitmap(loadedImage);
            ValueAnimator animator = LiveBackgroundPresenter.createAnimator(this.presenter, this.presenter.bottomImage,
                    400, new float[]{0f, 1f});
            // createAnimator may return null. The bitmap then stays set, but no animation is
            // started.
            if (animator != null) {
                animator.start();
            }
        }
    }
}
