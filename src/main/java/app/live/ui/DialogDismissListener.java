/*
 * On dismiss, only checks that the stored MusicActivity reference is non-null and throws
 * NullPointerException if it is null; nothing else changes.
 */
package app.live.ui;

import android.content.DialogInterface;

import java.util.Objects;

import live.room.MusicActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MusicActivity dialog;
    public DialogDismissListener(MusicActivity dialog) { this.dialog = dialog; }

    public void onDismiss(DialogInterface dialog) {
        Objects.requireNonNull(this.dialog);
    }
}
