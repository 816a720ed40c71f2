/*
 * Serves as the detail dialog's callback, and holds only a reference to the owning
 * ActDialogHandler.
 */
package app.fight;

import app.rentebex.DetailDialog;

/**
 * function: 详情对话框
 */

public class DialogCancelAdapter implements DetailDialog.Callback {

    public final ActDialogHandler parent;

    public DialogCancelAdapter(ActDialogHandler parent) {
        this.parent = parent;
    }
}
