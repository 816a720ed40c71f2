/*
 * Forwards a dialog's dismiss event to RecordController.reset for the controller given at
 * construction, so dismissing resets that controller.
 */
package app.dialog5;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class ActionCallbackAdapter implements BaseDialog.DismissListener {
    public final RecordController owner;

    public ActionCallbackAdapter(RecordController owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        RecordController.reset(owner);
    }
}
