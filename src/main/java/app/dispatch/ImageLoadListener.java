/*
 * Relays image-loading events for one message row to the adapter's handler. When loading starts,
 * it posts a TaskRunnable for the row view and icon with mode 1. When loading completes, it posts
 * a UiTaskRunner with this listener, the bitmap, the view and the position.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.view.View;

import app.chat4.MessageAdapter;
import app.chat6.StateHolder;
import app.handlers.TaskRunnable;
import widget.IconView;

import com.hl.live.utils.classload.ImageUtils;

public class ImageLoadListener implements ImageUtils.ImageLoadListener {
    public final IconView holder;
    public final int position;
    public final MessageAdapter host;
    public final View view;

    public ImageLoadListener(MessageAdapter adapter2, View v, int i, IconView iv) {
        this.host = adapter2;
        this.view = v;
        this.position = i;
        this.holder = iv;
    }

    @Override
    public void onLoadStarted(String str, View view2, StateHolder loadingInfo) {
        // The work is posted rather than run directly, so the view updates run on the handler's
        // thread and not the loader's thread.
        this.host.handler.post(new TaskRunnable(this.view, this.holder, 1));
    }

    @Override
    public void onLoadComplete(String imgUri, View v, Bitmap bitmap) {
        this.host.handler.post(new UiTaskRunner(this, bitmap, this.view, this.position));
    }
}
