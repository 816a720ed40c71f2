/*
 * Dialog button handler that drops the host's reference to its alert dialog; which button was
 * pressed does not matter.
 */
package app.poster.edit;

import android.content.DialogInterface;

import poster.PosterEditActivity;

public class DialogClearClickListener implements DialogInterface.OnClickListener {
    public final PosterEditActivity host;

    public DialogClearClickListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.host.alertDialog = null;
    }
}
