/*
 * Turns a callback result into a short toast and posts the work to the main handler before
 * touching the UI. A code of 1 shows one string resource; every other code shows another.
 */
package vote.dialog;

import app.AppRuntime;

import app.listener2.Callback;

import app.task5.MainHandler;

import app.util8.ToastCompat;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.vote.dialog.LMVoteSelectViewDialog;

public class VoteToastCallback implements Callback {

    public final LMVoteSelectViewDialog dialog;

    public VoteToastCallback(LMVoteSelectViewDialog dialog) { this.dialog = dialog; }

    @Override
    public void onResult(final int code, final Object result) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // The cancelable flag is read when the runnable runs, not when the result arrives.
                // While it is true, no toast is shown.
                if (dialog.cancelable) return;
                if (code == 1) {
                    ToastCompat.showResToast(
                            AppRuntime.appContext, R.string.hhbbuu, 0);
                } else {
                    ToastCompat.showResToast(
                            AppRuntime.appContext, R.string.hhbbii, 0);
                }
            }
        });
    }
}
