/*
 * Keeps the image preview screen in step with the selected pager page: it updates the position
 * counter, then shows a placeholder for an empty URL or loads the image while the loading bar is
 * visible. Scroll callbacks do nothing.
 */
package app.feed.handlers;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

import util.strings.StringDecoder;
import app.chat6.StateHolder;
import app.ui7.ImagePreviewActivity;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    public final ImagePreviewActivity owner;

    public ImagePageChangeListener(ImagePreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: position 0 of 5 images shows 1, a decoded separator, then 5.
        owner.pageCounter.setAppText((position + 1) + StringDecoder.decode("", "") + owner.imageUrls.size());
        // position indexes both imageUrls and the adapter's views, so the two lists must line up
        // page for page.
        if (TextUtils.isEmpty(owner.imageUrls.get(position))) {
            // An empty or null URL shows a fixed drawable and no loading bar.
            owner.imageAdapter.views.get(position).setImageResource(R.drawable.aawwnn);
            owner.loadingBar.setVisibility(View.GONE);
        } else {
            // The bar is shown before loading; the inline listener hides it on both completion and
            // failure, with no toast on failure unlike ImageLoadCallback.
            owner.loadingBar.setVisibility(View.VISIBLE);
            owner.imageAdapter.views.get(position).loadImage(
                    owner.imageUrls.get(position), 0, new ImageUtils.ImageLoadListener() {
                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap arg2) {
                            owner.loadingBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    StateHolder arg2) {
                            owner.loadingBar.setVisibility(View.GONE);
                        }

                    });
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
