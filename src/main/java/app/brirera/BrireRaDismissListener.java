/*
 * Undoes what the tap handler set up once its confirm dialog is dismissed. It releases the dialog
 * request held for the host fragment and drops the presenter's dialog reference, so the next tap
 * builds a fresh dialog.
 */
package app.brirera;

import android.content.DialogInterface;

import com.valnelor.video.chat.presenter.brirera.LiveBrireRaPresenter;

import app.live.room.LiveRoomFragment3;
import app.report4.DialogRequest;

/**
 * Releases the dialog request and clears the presenter's dialog reference
 * when the confirm dialog is dismissed.
 */
public class BrireRaDismissListener implements DialogInterface.OnDismissListener {
    public final LiveBrireRaPresenter presenter;
    public final DialogRequest callback;

    public BrireRaDismissListener(LiveBrireRaPresenter presenter, DialogRequest callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveRoomFragment3 host = (LiveRoomFragment3) presenter.host;
        // A null callback skips the release, and only the reference is cleared.
        if (this.callback != null) {
            this.callback.release(host);
        }
        presenter.confirmDialog = null;
    }
}
