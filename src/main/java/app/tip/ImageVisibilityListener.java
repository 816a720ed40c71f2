/*
 * Keeps a tip popup's image and its companion label in step with the image load: both become
 * visible when the load succeeds and both are hidden when it fails. TipPopupWindow creates one for
 * each load and passes in the two views it found in its layout.
 */
package app.tip;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.widget5.LoadingImageView;

public class ImageVisibilityListener implements ImageUtils.ImageLoadListener {
        public final LoadingImageView imageView;
        public final View labelView;

        public ImageVisibilityListener(TipPopupWindow popup, LoadingImageView imageView, View labelView) {
            this.imageView = imageView;
            this.labelView = labelView;
        }

        @Override
        public void onLoadFailed(String url, View view, StateHolder info) {
            imageView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadSucceeded(String url, View view, Bitmap bitmap) {
            imageView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.VISIBLE);
        }
    }
