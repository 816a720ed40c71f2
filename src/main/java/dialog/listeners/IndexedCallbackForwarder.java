/*
 * Forwards each callback result to the dialog's handler by posting a DispatchRunnable built from
 * this forwarder and the index. Only the index is handed to it.
 */
package dialog.listeners;

import app.download2.DispatchRunnable;
import app.listener2.Callback;
import app.pet.ui.PetDialogFragment;

/**
 * Forwards callback results to the dialog's handler.
 */
public class IndexedCallbackForwarder implements Callback {
    public final PetDialogFragment dialog;

    public IndexedCallbackForwarder(PetDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int index, final Object payload) {
        // 交给handler处理
        dialog.handler.post(new DispatchRunnable(this, index, 4));
    }
}
