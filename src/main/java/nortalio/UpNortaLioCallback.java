/*
 * Opens the presenter's guide dialog once readiness is reported with impression true, calling it
 * directly on the main thread and otherwise posting a kind-1 UpNortaLioTask to the presenter's
 * main handler.
 */
package nortalio;

import android.os.Looper;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.nortalio.NortaLioGuideDialog;
import com.valnelor.video.chat.presenter.nortalio.uplive.UpNortaLioPresenter;

import ranked.GuideHost;

public final class UpNortaLioCallback implements GuideHost.ReadyCallback, ImageUtils.LoadCallback, NortaLioGuideDialog.GuideCallback {
    public final UpNortaLioPresenter presenter;

    public UpNortaLioCallback(UpNortaLioPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void onReady(boolean impression) {
        UpNortaLioPresenter presenter2 = this.presenter;
        // A false impression does nothing.
        if (impression) {
            // the guide dialog is only shown from the main thread
            if (Looper.getMainLooper() == Looper.myLooper()) {
                presenter2.showGuideDialog();
            } else {
                // Kind 1 takes the task's default branch, which shows the dialog without checking
                // the image cache.
                presenter2.mainHandler.post(new UpNortaLioTask(presenter2, 1));
            }
        }
    }
}
