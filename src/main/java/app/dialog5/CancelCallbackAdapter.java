/*
 * Reacts to a dialog being shown by calling onCancel2 on the RecordController's current listener,
 * read at show time; a null listener makes it do nothing.
 */
package app.dialog5;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class CancelCallbackAdapter implements BaseDialog.ShowListener {
    public final RecordController owner;

    public CancelCallbackAdapter(RecordController owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(BaseDialog dialog) {
        RecordController.RecordListener listener = owner.listener;
        if (listener != null) {
            listener.onCancel2();
        }
    }
}
