/*
 * Opens a confirm dialog when the notification tip is tapped, but only while the host fragment's
 * activity is alive and its dialog request can be acquired. The dialog's button runs
 * BrireRaCancelClickListener, which turns tips off, clears the tip queue and cancels the show
 * animator. BrireRaDismissListener gets the same request, releases it and clears
 * presenter.confirmDialog when the dialog goes away, so each acquire made here is paired with a
 * release.
 */
package app.brirera;

import android.view.View;

import com.highlive.live.R;
import com.hl.user.dialog.BaseChangeableDialog;
import com.hl.user.dialog.NormalChangeableDialog;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.brirera.LiveBrireRaPresenter;

import app.live.room.LiveRoomFragment3;
import app.report4.DialogRequest;
import chatpage.ChatPageView;
import util.strings.StringDecoder;

/**
 * Tap handler for the notification tip: opens a confirm dialog and
 * releases the dialog request once it dismisses.
 */
public class BrireRaClickListener implements View.OnClickListener {
    public final LiveBrireRaPresenter presenter;

    public BrireRaClickListener(LiveBrireRaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        LiveBrireRaPresenter presenter = this.presenter;
        ChatPageView chatPageView = presenter.host;
        // A missing host or a dead activity ends the tap silently, and the cast to BaseFra happens
        // only after the null check.
        if (chatPageView == null || !((BaseFra) chatPageView).isActivityAlive()) {
            return;
        }

        LiveRoomFragment3 host = (LiveRoomFragment3) presenter.host;
        DialogRequest caller = host.dialogHost;
        // A null dialog request is treated like a failed tryAcquire: the tap is ignored, nothing
        // is shown and nothing needs releasing.
        boolean acquired = caller != null && caller.tryAcquire(host);
        if (!acquired) {
            return;
        }

        // An earlier dialog is dismissed first, so the presenter holds at most one confirm dialog.
        if (presenter.confirmDialog != null) {
            presenter.confirmDialog.dismiss();
            presenter.confirmDialog = null;
        }

        BaseChangeableDialog.ChangeableDialogConfig config = new BaseChangeableDialog.ChangeableDialogConfig();
        config.titleRes = R.string.bbyyjj;
        config.messageRes = R.string.ffjjgg;
        config.customView = null;
        config.listener = new BrireRaCancelClickListener(presenter);
        config.buttonTextRes = R.string.jjaavv;

        NormalChangeableDialog dialog = NormalChangeableDialog.create(
                presenter.host.getActivity(),
                config,
                BaseChangeableDialog.ViewType.WHITE,
                StringDecoder.decode("", ""));
        presenter.confirmDialog = dialog;
        // The dismiss listener is given the caller acquired above and is attached before show4, so
        // it is in place for the first dismiss.
        dialog.onDismissListener = new BrireRaDismissListener(presenter, caller);
        dialog.show4();
    }
}
