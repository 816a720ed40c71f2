/*
 * When a popup on the charge dialog closes, refreshes the dialog's anchor text at once. After 200
 * ms it restores the stage click listener on the anchor text and arrow icon. Both steps check the
 * dialog's destroyed flag, because the delayed runnable can run after the dialog is gone.
 */
package app.room.ui;

import android.widget.PopupWindow;
import android.widget.TextView;

import app.recharge.ChargeDialog;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final ChargeDialog host;

    public PopupDismissListener(ChargeDialog host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        ChargeDialog dialog = this.host;
        if (dialog.destroyed) {
            return;
        }

        dialog.updateAnchorText();

        // The runnable re-reads the host and re-checks destroyed and both views for null, because
        // that state can change during the 200 ms delay.
        dialog.mainHandler11.postDelayed(new Runnable() {
            @Override
            public void run() {
                ChargeDialog dialog = PopupDismissListener.this.host;
                if (!dialog.destroyed) {
                    TextView anchorText = dialog.anchorText;
                    if (anchorText != null && dialog.arrowIcon != null) {
                        anchorText.setOnClickListener(dialog.stageClickListener);
                        ChargeDialog dialog1 = PopupDismissListener.this.host;
                        dialog1.arrowIcon.setOnClickListener(dialog1.stageClickListener);
                    }
                }
            }
        }, 200L);
    }
}
