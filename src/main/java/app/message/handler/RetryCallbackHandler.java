/*
 * Reports a retry outcome to a ChatPresenter on its handler thread. On code 1 it posts a toggle
 * that carries the retry count given at construction; any other code posts the loading state.
 */
package app.message.handler;

import android.os.Handler;

import app.chat6.UrlHelper;
import app.listener2.Callback;
import data.vip.RankInfo;
import presenter.ChatPresenter;
import presenter.Presenter;
import presenter.ShowLoadingRunnable;
import presenter.ToggleStateRunnable;

import java.util.Objects;

public class RetryCallbackHandler implements Callback {
    public final Presenter listener;
    public final int retryCount;

    public RetryCallbackHandler(UrlHelper urlHelper, Presenter presenter, int i) {
        this.listener = presenter;
        this.retryCount = i;
    }

    @Override
    public void onResult(int i, Object obj) {
        if (i == 1) {
            // The received object is discarded, and the toggle always gets a newly constructed
            // RankInfo rather than data from the result.
            RankInfo info = new RankInfo();
            ChatPresenter presenter = (ChatPresenter) this.listener;
            Objects.requireNonNull(presenter);
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new ToggleStateRunnable(presenter, this.retryCount, info));
            }
        } else {
            ChatPresenter presenter = (ChatPresenter) this.listener;
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.post(new ShowLoadingRunnable(presenter));
            }
        }
    }
}
