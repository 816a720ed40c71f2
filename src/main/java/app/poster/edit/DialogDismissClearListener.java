/*
 * Dismiss handler that clears host.alertDialog whenever the dialog closes, by any route, so the
 * host stops referencing a dialog that is gone.
 */
package app.poster.edit;

import android.content.DialogInterface;

import poster.PosterEditActivity;

public class DialogDismissClearListener implements DialogInterface.OnDismissListener {
    public final PosterEditActivity host;

    public DialogDismissClearListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        this.host.alertDialog = null;
    }
}
