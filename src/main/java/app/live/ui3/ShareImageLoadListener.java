/*
 * Image-load callback in the share dialog's flow. On failure it shows the bbbbkk toast with 2000
 * as its duration. On success it turns on the dialog's loading state and queues a BitmapSaveTask
 * on the thread pool. That task saves the bitmap, clears loading and shares.
 */
package app.live.ui3;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import app.task5.ThreadPools;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

import java.util.Objects;

public class ShareImageLoadListener implements ImageUtils.ImageLoadListener {

    public final ShareDialog host;
    public final MessageTextHelper.MessageInfo info;

    public ShareImageLoadListener(ShareDialog shareDialog, MessageTextHelper.MessageInfo messageInfo) {
        this.host = shareDialog;
        this.info = messageInfo;
    }

    @Override
    public void onLoadFailed(String uri, View view, StateHolder stateHolder) {
        ToastCompat.showResToast(this.host.getContext(), R.string.bbbbkk, 2000);
    }

    @Override
    public void onLoadComplete(String uri, View view, Bitmap bitmap) {
        // Loading is set here and cleared by BitmapSaveTask's UI-thread callback once the save
        // completes.
        this.host.setLoading(true);
        ShareDialog shareDialog = this.host;
        MessageTextHelper.MessageInfo messageInfo = this.info;
        // Throws NullPointerException before the task is queued if the dialog is null.
        Objects.requireNonNull(shareDialog);
        ThreadPools.postToPool(new BitmapSaveTask(shareDialog, bitmap, messageInfo));
    }
}
