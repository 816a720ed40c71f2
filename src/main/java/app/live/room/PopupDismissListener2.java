/*
 * Clears the fragment's stickerPopup reference when the popup is dismissed, so later code sees
 * null instead of the closed window.
 */
package app.live.room;

import android.widget.PopupWindow;

public class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final LiveRoomFragment2 fragment;

    public PopupDismissListener2(LiveRoomFragment2 liveRoomFragment2) {
        fragment = liveRoomFragment2;
    }

    @Override
    public void onDismiss() {
        fragment.stickerPopup = null;
    }
}
