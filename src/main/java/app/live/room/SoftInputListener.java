package app.live.room;

import android.view.WindowManager;

import app.chat2.LiveVerifyController;

public class SoftInputListener implements LiveVerifyController.ResultHost {

    public final LiveRoomFragment fragment;
    public final LiveRoomFragment liveFragment;

    public SoftInputListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
        this.liveFragment = fragment;
    }

    /** The verify result (LiveVerifyController: false while the live is held for an audit, true when it may go on). */
    @Override
    public void onResult(boolean success) {
        onStateChanged(success);
    }

    /** LiveVerifyController shows or hides its verify page. */
    public void setVerifyPageVisible(boolean visible) {
        adjustSoftInput(visible);
    }

    public void onStateChanged(boolean isOpen) {
        if (isOpen == fragment.enabled) {
            return;
        }
        fragment.enabled = isOpen;
        fragment.countdownController.refreshVisibility(10);
    }

    public void adjustSoftInput(boolean isSoftInputOpen) {
        fragment.updateHeader();
        if (fragment.isActivityAlive()) {
            fragment.getActivity().getWindow().setSoftInputMode(isSoftInputOpen ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
