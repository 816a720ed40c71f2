/*
 * Runnable that stores a chest result on its dialog, then dismisses it.
 */
package app.gift.anim;

import com.valnelor.video.chat.ChestDialog;

import app.chest.ChestOpenRequest.ChestOpenResult;

public class ChestDismissTask implements Runnable {

    public final ChestOpenResult result;

    public final ChestDialog dialog;

    public ChestDismissTask(ChestDialog dialog2, ChestOpenResult steamer) {
        dialog = dialog2;
        result = steamer;
    }

    @Override
    public void run() {
        // Stored before dismiss, so anything reading pendingReward during dismissal already sees
        // this result.
        dialog.pendingReward = result;
        dialog.dismiss();
    }
}
