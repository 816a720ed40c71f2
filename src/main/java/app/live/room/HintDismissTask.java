package app.live.room;

import lx.HintPopupWindow;

/** Takes the room's hint bubble down again (posted 5 s after the bubble is shown). */
public class HintDismissTask implements Runnable {

    public final LiveRoomFragment fragment;

    public HintDismissTask(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HintPopupWindow popup = fragment.hintPopup;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
