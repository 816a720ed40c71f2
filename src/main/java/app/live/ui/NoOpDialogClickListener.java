/*
 * Dialog button listener for the music screen whose click handler does nothing.
 */
package app.live.ui;

import android.content.DialogInterface;

import live.room.MusicActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public final MusicActivity host;

    public NoOpDialogClickListener(MusicActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do for this button.
    }
}
