/*
 * Passes the result of loading an image to NewUpLiveEndFragment.setBlurBitmap. A finished load
 * passes the loaded bitmap and a failed load passes null, so the fragment is called on both
 * outcomes.
 */
package live.upliveend;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.live.utils.classload.ImageUtils;

public class CoverImageListener implements ImageUtils.ImageLoadListener {
    public final NewUpLiveEndFragment fragment;

    public CoverImageListener(NewUpLiveEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, StateHolder failInfo) {
        // The failure details in failInfo are ignored; only null reaches the fragment.
        NewUpLiveEndFragment.setBlurBitmap(fragment, null);
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        NewUpLiveEndFragment.setBlurBitmap(fragment, loadedImage);
    }
}
