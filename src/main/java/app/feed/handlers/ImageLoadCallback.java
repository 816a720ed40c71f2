/*
 * Image load listener for the preview screen that hides the loading bar once loading ends, whether
 * it fails or succeeds.
 */
package app.feed.handlers;

import android.graphics.Bitmap;
import android.view.View;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.ui7.ImagePreviewActivity;

public class ImageLoadCallback implements ImageUtils.ImageLoadListener {

    public final ImagePreviewActivity owner;

    public ImageLoadCallback(ImagePreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, StateHolder arg2) {
        owner.loadingBar.setVisibility(View.GONE);
        // Only failure shows a toast from a string resource; success just hides the bar.
        owner.showToastRes(R.string.aaxxjj);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        owner.loadingBar.setVisibility(View.GONE);
    }
}
