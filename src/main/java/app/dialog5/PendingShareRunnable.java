package app.dialog5;

import android.view.View;

/**
 * Posted to the main thread when the shared video's download ends (done or failed): a share channel that was
 * tapped while the video still loaded (VideoSharePlayerDialog.pendingView) is now carried out.
 */
public class PendingShareRunnable implements Runnable {
    public final VideoSharePlayerDialog dialog;

    public PendingShareRunnable(VideoSharePlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        View pending = dialog.pendingView;
        if (pending != null && dialog.loadingView != null) {
            dialog.pendingView = null;
            dialog.setLoadingVisible(false);
            dialog.onClick(pending);
        }
    }
}
