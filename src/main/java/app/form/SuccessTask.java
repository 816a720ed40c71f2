/*
 * Main-thread success step for a video load. It hides loading and stores the VidInfo's videoUrl on
 * the activity. It also hides the play view and removes its retry listener, so a later click
 * cannot reload.
 */
package app.form;

import android.view.View;

public class SuccessTask implements Runnable {
    public final InfoCallback callback;
    public SuccessTask(InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.videoUrl = callback.info.videoUrl;
        callback.photoView.setVisibility(View.GONE);
        callback.photoView.setOnClickListener(null);
    }
}
