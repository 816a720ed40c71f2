package app.dialogs;

import app.boost.ConnectionManager;
import app.storage.PageEventListener;

/**
 * Dismisses the dialog when the event fires.
 *
 * {@link PageEventListener#onDismiss()}
 */
public class DismissCallback extends PageEventListener {
    public final ConnectionManager dialog;

    public DismissCallback(ConnectionManager dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
    }
}
