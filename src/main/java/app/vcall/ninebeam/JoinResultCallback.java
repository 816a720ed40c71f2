/*
 * Routes a seat request's network result back to the UI thread: it keeps the presenter, the
 * isRequest flag and the seat index given by sendJoinRequest, and posts a JoinResultRunnable
 * carrying the result to the presenter's main handler.
 */
package app.vcall.ninebeam;

import app.listener2.Callback;

/**
 * 申请回调
 */
public class JoinResultCallback implements Callback {
    public final NineBeamVcallPresenter presenter;
    public final boolean isHostRequest;
    public final int seatIndex;

    public JoinResultCallback(NineBeamVcallPresenter presenter, boolean isHostRequest, int seatIndex) {
        this.presenter = presenter;
        this.isHostRequest = isHostRequest;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onResult(int v, Object data) {
        presenter.mainHandler.post(new JoinResultRunnable(this, data));
    }
}
