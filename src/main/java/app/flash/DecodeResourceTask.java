/*
 * Decodes a drawable resource into a FlashInnerTextView's sweep bitmap when run, usually on a pool
 * thread. It first reads only the bounds, then decodes again downsampled to roughly the view's
 * height. It stores the result in the shared cache and asks the view to redraw.
 */
package app.flash;

import android.graphics.BitmapFactory;

public final class DecodeResourceTask implements Runnable {
    public final FlashView.FlashInnerTextView view;
    public final int resId;

    public DecodeResourceTask(FlashView.FlashInnerTextView view, int normalRes) {
        this.view = view;
        this.resId = normalRes;
    }

    @Override
    public final void run() {
        FlashView.FlashInnerTextView view = this.view;
        int resId = this.resId;
        int zeroValue = FlashView.FlashInnerTextView.zeroValue;
        // Holds the same monitor that onDraw and the cache methods lock, so drawing does not see
        // the bitmap change halfway through a frame.
        synchronized (view) {
            // 计算size
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(view.getResources(), resId, options);
            int measuredHeight = view.getMeasuredHeight();
            // Integer ratio of image height to view height. A 300px image in a 40px view gives 7.
            // An image shorter than the view gives 0, which is clamped to 1 below, and an
            // unmeasured view uses 1.
            int sampleSize = measuredHeight > 0 ? options.outHeight / measuredHeight : 1;
            if (sampleSize == 0) {
                sampleSize = 1;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;

            view.bitmap = BitmapFactory.decodeResource(view.getResources(), resId,
                    options);
            // Cached under whatever key the view holds at this moment, which is read after the
            // decode finishes.
            view.cacheBitmap(view.cacheKey.get(), view.bitmap);
            view.postInvalidate();
        }
    }

}
