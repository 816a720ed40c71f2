/*
 * Saves a loaded share image to the gallery on a worker thread, then finishes the share on the UI
 * thread. ShareImageLoadListener creates this task with the dialog, the bitmap and the message
 * info, and posts it to a thread pool. run() saves the bitmap and captures the returned path. A
 * posted runnable then clears the dialog's loading state, writes the path into the message's
 * record, reloads the record and calls the controller's share.
 */
package app.live.ui3;

import android.graphics.Bitmap;

import app.report4.AppUtils;
import app.report4.GalleryImageSaver;

public class BitmapSaveTask implements Runnable {
    public final Bitmap bitmap;
    public final ShareDialog host;
    public final MessageTextHelper.MessageInfo listener;

    public BitmapSaveTask(ShareDialog shareDialog, Bitmap bitmap, MessageTextHelper.MessageInfo messageInfo) {
        this.host = shareDialog;
        this.bitmap = bitmap;
        this.listener = messageInfo;
    }

    @Override
    public void run() {
        Bitmap bitmap = this.bitmap;
        System.currentTimeMillis();
        // This save blocks, which is why it runs off the UI thread; the returned path is captured
        // for the posted callback.
        String savedPath = GalleryImageSaver.saveBitmap(bitmap, false);
        // Posting through the activity's handler keeps the dialog and controller calls on that
        // handler's thread.
        AppUtils.getHandler(this.host.getActivity()).post(new Runnable() {
            @Override
            public void run() {
                BitmapSaveTask.this.host.setLoading(false);
                // Stores the saved path through access_videocapture with mode 2; reload and share
                // are only called after this write.
                BitmapSaveTask.this.listener.msg.rawJson.access_videocapture(savedPath, 2);
                BitmapSaveTask.this.listener.msg.reload();
                BitmapSaveTask bitmapSaveTask = BitmapSaveTask.this;
                bitmapSaveTask.host.controller.share(bitmapSaveTask.listener);
            }
        });
    }
}
