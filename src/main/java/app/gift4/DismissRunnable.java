/*
 * Wraps a CupidGiftGuideDialog so its dismissal can be handed to anything that accepts a Runnable,
 * such as a Handler posting it for later.
 */
package app.gift4;

import com.valnelor.video.chat.gift_v2.cupidgift.CupidGiftGuideDialog;

public class DismissRunnable implements Runnable {
    public final CupidGiftGuideDialog dialog;

    public DismissRunnable(CupidGiftGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
