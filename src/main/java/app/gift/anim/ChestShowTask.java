/*
 * Runnable that shows a chest dialog's content and confirm button, enables the button and loads a
 * drawable into the chest image; each view is null-checked, so a missing one only skips its own
 * step.
 */
package app.gift.anim;

import android.net.Uri;
import android.view.View;

import com.highlive.live.R;
import com.valnelor.video.chat.ChestDialog;

public class ChestShowTask implements Runnable {

    public final ChestDialog dialog;

    public ChestShowTask(ChestDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public void run() {

        if (dialog.contentLayout != null) {
            dialog.contentLayout.setVisibility(View.VISIBLE);
        }

        if (dialog.confirmButton != null) {
            dialog.confirmButton.setVisibility(View.VISIBLE);
            if (dialog.confirmButton != null) {
                dialog.confirmButton.setEnabled(true);
            }
        }
        if (dialog.chestImage != null) {
            // No load listener is passed, so completion goes unreported here.
            Uri uri = dialog.chestImage.resourceUri(R.drawable.ccuurr);
            dialog.chestImage.loadUri(uri, null);
        }
    }
}
