/*
 * Handles the reward dialog's action: it stops the controller running, tells the controller's
 * listener to start and dismisses the controller's current dialog, if one is set.
 */
package app.chest;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

public class ChestDismissListener implements TreasureBoxDialog.ActionListener {

    public final TreasureBoxController panel;

    public ChestDismissListener(TreasureBoxController controller) {
        this.panel = controller;
    }

    @Override
    public void onAction() {
        panel.setRunning(false);
        if (panel.listener != null) {
            panel.listener.onStart();
        }
        LMDialogProxy dialog = panel.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
