/*
 * When the recording dialog closes, this passes its controller to RecordController.reset, which
 * clears state, views and animations and stops any foreground service.
 */
package app.dialog5;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class DialogDismissListener implements BaseDialog.CloseListener  {
    public final RecordController controller;

    public DialogDismissListener(RecordController recordController) {
        this.controller = recordController;
    }

    @Override
    public void onClose(BaseDialog dialog) {
        RecordController.reset(controller);
    }
}
