package callback;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;
import com.hl.widget.banner.video.BannerVideoHolder;

import app.chat6.StateHolder;
import app.task5.MainHandler;

/**
 * A banner video card's corner label: shown with the label's picture once it is loaded, hidden when it fails
 * (as the home video cards do with theirs).
 */
public class LabelCacheCallback implements ImageUtils.ImageLoadListener {
    public final BannerVideoHolder holder;

    public LabelCacheCallback(BannerVideoHolder owner, BannerVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                holder.cornerLabelView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null && !bitmap.isRecycled()) {
                    holder.cornerLabelView.setVisibility(View.VISIBLE);
                    holder.cornerLabelView.setImageBitmap(bitmap);
                } else {
                    holder.cornerLabelView.setVisibility(View.GONE);
                }
            }
        });
    }
}
