/*
 * Runnable that hides a red packet dialog's video view and then refreshes its content layout.
 */
package game;

import android.view.View;

import com.hl.game.CommonRedPacketDialog;

public class HideViewTask implements Runnable {
    public final CommonRedPacketDialog dialog;

    public HideViewTask(CommonRedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        View view = dialog.videoView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The layout refresh runs whether or not a video view existed.
        dialog.updateContentLayout();
    }
}
