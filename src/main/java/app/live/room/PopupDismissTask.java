/*
 * Runnable that closes the fragment's bottom bar popup if it is showing, then drops the reference
 * to it.
 */
package app.live.room;

import android.widget.PopupWindow;

public class PopupDismissTask implements Runnable {
    public final LiveRoomFragment2 owner;

    public PopupDismissTask(LiveRoomFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        LiveRoomFragment2 fragment = owner;
        PopupWindow popup = fragment.bottomBarHolder;

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            // The field is cleared only after a dismiss, so a popup that exists but is not showing
            // stays referenced.
            fragment.bottomBarHolder = null;
        }
    }
}
