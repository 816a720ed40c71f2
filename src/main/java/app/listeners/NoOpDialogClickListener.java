/*
 * Negative-button handler for the time wheel dialog. It does nothing, so the click only closes the
 * dialog and no selection is saved.
 */
package app.listeners;

import android.content.DialogInterface;

import app.launch.TimeRangeActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final TimeRangeActivity host;

    public NoOpDialogClickListener(TimeRangeActivity target) {
        this.host = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
