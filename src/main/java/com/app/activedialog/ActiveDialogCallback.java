/*
 * Action listener for the dialog's layout view that keeps a reference to the ActiveDialog it was
 * created for.
 */
package com.app.activedialog;

import app.activedialog.view.ActiveLayoutView;

public class ActiveDialogCallback implements ActiveLayoutView.ActionListener {

    public final ActiveDialog dialog;

    public ActiveDialogCallback(ActiveDialog dialog) {
        this.dialog = dialog;
    }
}
