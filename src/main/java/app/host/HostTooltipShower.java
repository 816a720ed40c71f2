/*
 * Runnable that shows a one-time confirm dialog anchored at the follow text's horizontal screen
 * position. It then records in preferences and on the presenter that the tip was shown. It exits
 * early if the tip was already shown or the fragment is not added. It also exits when party mode
 * is on, no game item is returned, or the follow text is null, not visible or not attached to a
 * window.
 */
package app.host;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.live.room.LiveRoomFragment3;
import app.util8.DisplayUtils;

import android.app.Dialog;
import android.view.View;

import com.valnelor.video.chat.presenter.host.LiveHostPresenter;

import live.room.GameItem;

import popup3.ConfirmDialog;

public class HostTooltipShower implements Runnable {
    public final LiveHostPresenter presenter;

    public HostTooltipShower(LiveHostPresenter p) { this.presenter = p; }

    @Override
    public void run() {
        // tipShown is set only after a dialog has been built, so every earlier exit leaves the tip
        // eligible for a later run.
        if (this.presenter.tipShown || !this.presenter.liveFragment.isAdded()) return;
        boolean isPartyMode = ((LiveRoomFragment3) this.presenter.liveFragment).partyModeEnabled;
        // The GameItem returned here is handed to the dialog, and a null result aborts the tip.
        GameItem game = ((LiveRoomFragment3) this.presenter.liveFragment).syncChatState();
        if (isPartyMode || game == null || this.presenter.followText == null
                || this.presenter.followText.getVisibility() != View.VISIBLE
                || this.presenter.followText.getWindowToken() == null) {
            return;
        }
        // The tip is skipped while the follow text lies beyond the screen's right edge
        boolean offScreen = false;
        View followView = this.presenter.followText;
        if (followView != null) {
            int[] windowLocation = new int[2];
            followView.getLocationInWindow(windowLocation);
            // Window x is compared against screen width. On a 1080-pixel-wide screen, an x of 1100
            // counts as off screen, while 1080 does not.
            offScreen = windowLocation[0] > DisplayUtils.getScreenWidth();
        }
        if (!offScreen) {
            int[] location = new int[2];
            this.presenter.followText.getLocationOnScreen(location);
            // An on-screen x of exactly 0 skips the tip without setting tipShown or writing the
            // preference.
            if (location[0] != 0) {
                this.presenter.dialogHolder = new ConfirmDialog(this.presenter.liveFragment.getActivity(), game, location[0], new ConfirmDialog.DialogActionListener() {
                });
                ConfirmDialog confirmDialog = this.presenter.dialogHolder;
                Dialog dialog = confirmDialog.dialog;
                // The dialog is shown only if it exists and is not already showing, but the
                // preference and flag below are written either way.
                if (dialog != null && !dialog.isShowing()) {
                    confirmDialog.dialog.show();
                }
                PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_HOST_TIP, false);
                this.presenter.tipShown = true;
            }
        }
    }
}
