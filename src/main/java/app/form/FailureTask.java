/*
 * Main-thread step after a video load fails, with the same effect as ErrorTask. Each run sets a
 * fresh retry listener, which replaces any earlier one.
 */
package app.form;

import android.view.View;

import com.highlive.live.R;

public class FailureTask implements Runnable {
    public final InfoCallback callback;
    public FailureTask(InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        callback.activity.showToastRes(R.string.iippss);
        // 失败后点击重试
        callback.photoView.setVisibility(View.VISIBLE);
        callback.photoView.setOnClickListener(new FailureRetryListener(this));
    }
}
