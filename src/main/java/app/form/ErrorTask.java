/*
 * Main-thread step after a video load reports an error. It hides loading, shows an error toast and
 * turns the visible play view into a retry button wired to loadVideo.
 */
package app.form;

import android.view.View;

import com.highlive.live.R;

public class ErrorTask implements Runnable {
    public final InfoCallback callback;
    public ErrorTask(InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.showToastRes(R.string.iippss);
        callback.photoView.setVisibility(View.VISIBLE);
        callback.photoView.setOnClickListener(new ErrorRetryListener(this));
    }
}
