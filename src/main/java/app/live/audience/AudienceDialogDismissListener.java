/*
 * Clears the presenter's reference to its audience dialog once that dialog is dismissed, so the
 * closed dialog is no longer held.
 */
package app.live.audience;

import android.content.DialogInterface;

import live.viewer.ViewerCountPresenterImpl;

public class AudienceDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ViewerCountPresenterImpl host;

    public AudienceDialogDismissListener(ViewerCountPresenterImpl host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        host.dialog = null;
    }
}
