/*
 * Serves as the download dialog's callback, and keeps only a reference to the owning
 * ActDialogHandler.
 */
package app.fight;

import app.rentebex.DownloadDialog;

/**
 * function: act活动对话框回调
 */

public class DialogCallbackAdapter implements DownloadDialog.Callback {

    public final ActDialogHandler parent;

    public DialogCallbackAdapter(ActDialogHandler parent) {
        this.parent = parent;
    }
}
