/*
 * On click, sets keyBackPressed on the host dialog before dismissing it, so the flag is already
 * set while dismissal runs.
 */
package renvatia;

import android.view.View;

import gift.panel.GiftPanelDialog;

public class ConfirmDismissClickListener implements View.OnClickListener {
    public final GiftPanelDialog host;

    public ConfirmDismissClickListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public void onClick(View v) {
        host.keyBackPressed = true;
        host.dismiss();
    }
}
