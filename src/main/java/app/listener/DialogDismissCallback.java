/*
 * On any result, clears the appeal fragment's pendingSubmit flag, reaching the fragment through
 * the AppealImageAdapterCallback it was given.
 */
package app.listener;

import app.listener2.Callback;

public class DialogDismissCallback implements Callback {
    public final AppealImageAdapterCallback host;

    public DialogDismissCallback(AppealImageAdapterCallback listener) {
        host = listener;
    }

    @Override
    public void onResult(int code, Object result) {
        host.activity.pendingSubmit = false;
    }
}
