/*
 * Runnable that sizes a bag item cover to the loaded bitmap's shape and then loads the URL into it
 * with a placeholder. Wide images keep a 108 dp width and get a proportionally shorter height, and
 * all others get a 108 dp square.
 */
package app.cardfeed;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.highlive.live.R;

import app.util8.DisplayUtils;

public class CoverSizeTask implements Runnable {
    public final CoverLoadCallback callback;
    public final String url;
    public final Bitmap bitmap;

    public CoverSizeTask(CoverLoadCallback callback, String url, Bitmap bitmap) {
        this.callback = callback;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Drops the result if the reported URI differs from the URL the callback was created with,
        // or if no bitmap arrived.
        if (!callback.url.equals(url) || bitmap == null) {
            return;
        }
        ViewGroup.LayoutParams params = ((GoodsBagItemCard.CardHolder) callback.holder).cover.getLayoutParams();
        int width = DisplayUtils.dpToPx(108.0F);
        int height = width;

        double ratio = (double) bitmap.getWidth() / bitmap.getHeight();
        if (ratio > 1) {
            params.width = width;
            // Example: a 400x200 bitmap gives ratio 2, so if 108 dp comes out as 324 px the height
            // becomes 162 px; the int cast truncates any fraction.
            height = (int) (width / ratio);
            params.height = height;
        } else {
            params.width = params.height = width;
        }
        ((GoodsBagItemCard.CardHolder) callback.holder).cover.setLayoutParams(params);
        ((GoodsBagItemCard.CardHolder) callback.holder).cover.setLayoutParams(params);
        ((GoodsBagItemCard.CardHolder) callback.holder).cover.loadImage(url, R.drawable.aawwii);
    }
}
