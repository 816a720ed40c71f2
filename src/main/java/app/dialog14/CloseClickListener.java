package app.dialog14;

import android.view.View;

import app.live.listener.InputPanelCallback;

/** The InputDialog's cancel button: hides the keyboard, closes the dialog and tells the room, as the back key does. */
public class CloseClickListener implements View.OnClickListener {
    public final InputDialog owner;

    public CloseClickListener(InputDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        InputDialog.hideKeyboard(this.owner, this.owner.appContext);
        this.owner.dismiss();
        if (this.owner.dismissCallback != null) {
            ((InputPanelCallback) this.owner.dismissCallback).room.onDialogClosed();
        }
    }
}
