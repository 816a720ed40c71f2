/*
 * Forwards a dialog's close event to RecordController.reset for the stored controller, the same
 * reset ActionCallbackAdapter runs on dismiss.
 */
package app.dialog5;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class ShowCallbackAdapter implements BaseDialog.CloseListener {
    public final RecordController owner;

    public ShowCallbackAdapter(RecordController owner) {
        this.owner = owner;
    }

    @Override
    public void onClose(BaseDialog dialog) {
        RecordController.reset(owner);
    }
}
