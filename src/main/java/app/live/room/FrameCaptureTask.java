/*
 * Renders the fragment's capture view into a bitmap on each run, appends the copy to
 * pendingBitmaps and reschedules a new task on the view. Once the list holds 14 frames, it calls
 * finish on the capture listener instead.
 */
package app.live.room;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.common.resource.LMBitmapHelper;

public class FrameCaptureTask implements Runnable {
    public final AnchorRoomFragment fragment;

    public FrameCaptureTask(AnchorRoomFragment fragment) {
        this.fragment = fragment;
    }

    // Captures one frame of the view every 66 ms until 14 frames are collected.
    @Override
    public void run() {
        if (fragment.pendingBitmaps.size() == 14) {
            fragment.captureListener.finish();
            return;
        }
        fragment.captureView.setDrawingCacheEnabled(true);
        // A measure spec of 0 means size 0 in UNSPECIFIED mode, so the view reports its natural
        // size. The layout call then sizes the view to exactly that before the cache is built.
        fragment.captureView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        fragment.captureView.layout(0, 0, fragment.captureView.getMeasuredWidth(), fragment.captureView.getMeasuredHeight());
        fragment.captureView.buildDrawingCache(true);
        // The copy is needed because the drawing cache bitmap belongs to the view, and disabling
        // caching on the next line drops that cache.
        Bitmap bitmap = LMBitmapHelper.copyBitmap(fragment.captureView.getDrawingCache());
        fragment.captureView.setDrawingCacheEnabled(false);
        fragment.pendingBitmaps.add(bitmap);
        // Each step posts a fresh task instance, so the chain keeps going for as long as the view
        // runs posted work.
        fragment.captureView.postDelayed(new FrameCaptureTask(fragment), 66);
    }
}
