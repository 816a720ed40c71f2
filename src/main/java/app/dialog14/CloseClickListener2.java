/*
 * Close-button handler for an InputDialog: hides the keyboard using the dialog's appContext, tells
 * the room behind the InputPanelCallback that the dialog closed if a callback is set, then
 * dismisses the dialog.
 */
package app.dialog14;

import android.view.View;

import app.live.listener.InputPanelCallback;

public class CloseClickListener2 implements View.OnClickListener {
    public CloseClickListener2(InputDialog dialog) {
        this.owner = dialog;
    }
    @Override
    public void onClick(View v) {
        InputDialog.hideKeyboard(this.owner, this.owner.appContext);
        if (this.owner.dismissCallback != null) {
            ((InputPanelCallback) this.owner.dismissCallback).room.onDialogClosed();
        }
        this.owner.dismiss();
    }
    public final InputDialog owner;
}
