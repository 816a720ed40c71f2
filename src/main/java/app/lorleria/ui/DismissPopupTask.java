/*
 * Runnable that closes the fragment's tip popup, doing nothing when the popup reference is null or
 * the popup is already hidden, so it can safely run after the popup is gone.
 */
package app.lorleria.ui;

import com.hl.user.World.VideoWorldFra;

public class DismissPopupTask implements Runnable {

    public final VideoWorldFra fragment;

    public DismissPopupTask(VideoWorldFra videoWorldFra) {
        this.fragment = videoWorldFra;
    }

    @Override
    public void run() {
        if (fragment.tipPopup!=null&&fragment.tipPopup.isShowing()) {
            fragment.tipPopup.dismiss();
        }
    }
}
