/*
 * Image-load listener that hands a finished bitmap to the seat's handler2 inside a TaskRunnable.
 * Failures are ignored, so the seat keeps whatever it showed before.
 */
package app.vcall.ninebeam;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import app.handlers.TaskRunnable;
import app.homepage.card.AudienceSeatView;

import com.hl.live.utils.classload.ImageUtils;

public class BitmapLoadListener implements ImageUtils.ImageLoadListener {
    public final AudienceSeatView owner;

    public BitmapLoadListener(AudienceSeatView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        // The work is posted rather than run here, so the bitmap reaches the seat on handler2's
        // thread.
        this.owner.handler2.post(new TaskRunnable(this, bitmap, 7));
    }
}
