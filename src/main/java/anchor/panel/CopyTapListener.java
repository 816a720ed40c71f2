/*
 * Counts taps on a view in the controller's shared lastRefreshTime and loadCount fields. Once
 * enough taps land inside one time window, it shows the anchor's account type and uid, separated
 * by a newline, in a toast and puts the same text on the clipboard.
 */
package anchor.panel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import app.anchor.dialog.AnchorInfoDialog;
import app.util8.ToastCompat;
import util.strings.StringDecoder;

public class CopyTapListener implements View.OnClickListener {
    public final AnchorInfoDialog controller;

    public CopyTapListener(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    // Five taps within five seconds show the account info and copy it to the clipboard.
    @Override
    public void onClick(View view) {
        // A zero timestamp means no window is open, so this tap opens one and counts as 1.
        if (controller.lastRefreshTime == 0) {
            controller.lastRefreshTime = System.currentTimeMillis();
            controller.loadCount++;
        } else if (System.currentTimeMillis() - controller.lastRefreshTime < 5000) {
            // The window is measured from the first tap, not the previous one: taps at 0, 1, 2, 3
            // and 4.9 s reach 5, while a tap at 5.0 s goes to the else branch.
            controller.loadCount++;
            if (controller.loadCount >= 5) {
                if (controller.context != null && controller.anchorInfo != null) {
                    String text = controller.anchorInfo.accountType + "\n" + controller.anchorInfo.getUid();
                    ToastCompat.showToast(controller.context, text, 0);
                    ClipboardManager clipboardManager = (ClipboardManager) controller.context.getSystemService(StringDecoder.decode("", ""));
                    ClipData clipData = ClipData.newPlainText(StringDecoder.decode("", ""), text);
                    clipboardManager.setPrimaryClip(clipData);
                }
                // Both fields reset after the fifth tap even when context or anchorInfo is null,
                // so the next tap opens a fresh window.
                controller.lastRefreshTime = 0;
                controller.loadCount = 0;
            }
        } else {
            // A late tap only clears the state and is not counted itself; counting restarts on the
            // following tap.
            controller.lastRefreshTime = 0;
            controller.loadCount = 0;
        }
    }
}
