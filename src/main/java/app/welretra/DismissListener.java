/*
 * Clears the dialog's web view and dialog references when the dialog is dismissed, after first
 * throwing if no listener is set, so the next price tap builds a fresh web view.
 */
package app.welretra;

import com.lorbenix.lmdialogcomponent.BaseDialog;

import java.util.Objects;

public class DismissListener implements BaseDialog.DismissListener {
    public final TreasureBoxDialog dialog;

    public DismissListener(TreasureBoxDialog treasureBoxDialog) {
        this.dialog = treasureBoxDialog;
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        onDialogDismiss(baseDialog);
    }

    public void onDialogDismiss(BaseDialog baseDialog) {
        Objects.requireNonNull(this.dialog.listener);
        this.dialog.webView = null;
        this.dialog.dialog = null;
    }
}
