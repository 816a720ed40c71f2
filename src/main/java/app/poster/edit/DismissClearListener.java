/*
 * Dismiss handler that clears host.datePicker whenever its dialog closes, by any route, so the
 * host keeps no reference to a dismissed picker.
 */
package app.poster.edit;

import android.content.DialogInterface;

import poster.PosterEditActivity;

public class DismissClearListener implements DialogInterface.OnDismissListener {
    public final PosterEditActivity host;

    public DismissClearListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        this.host.datePicker = null;
    }
}
