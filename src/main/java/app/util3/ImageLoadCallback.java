/*
 * Receives image load results for one ImageView and posts the outcome to the view's thread. A
 * bitmap goes to the view through ImageBitmapRunnable, and a failure shows resId through
 * ImageResourceRunnable.
 */
package app.util3;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

public class ImageLoadCallback implements ImageUtils.ImageLoadListener {

    public final ImageView view;
    public final String key;
    public final int resId;

    public ImageLoadCallback(LevelLoader loader, ImageView view, String key, int resId) {
        this.view = view;
        this.key = key;
        this.resId = resId;
    }

    @Override
    public void onLoadFailed(String url, View loadedView, StateHolder state) {
        // A resId of -1 means no fallback image, so the failure is ignored; results for a URL
        // other than key are ignored as well.
        if (resId != -1 && TextUtils.equals(url, key)) {
            view.post(new ImageResourceRunnable(this, url));
        }
    }

    @Override
    public void onLoadSuccess(String url, View loadedView, Bitmap bitmap) {
        if (view != null && bitmap != null && TextUtils.equals(url, key)) {
            view.post(new ImageBitmapRunnable(this, bitmap, url));
        }
    }
}
