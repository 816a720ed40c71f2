/*
 * When the tip popup closes, clears the fragment's reference to it, so later null checks such as
 * DismissPopupTask's see no popup.
 */
package app.lorleria.ui;

import android.widget.PopupWindow;

import com.hl.user.World.VideoWorldFra;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final VideoWorldFra fragment;

    public PopupDismissListener(VideoWorldFra videoWorldFra) {
        this.fragment = videoWorldFra;
    }

    @Override
    public void onDismiss() {
        fragment.tipPopup = null;

    }
}
