/*
 * Dismiss listener that sets the sticker fragment's dialog field to null once the dialog closes,
 * so the fragment stops holding a dialog that is gone.
 */
package app.live.callback;

import android.content.DialogInterface;

import app.live.ui3.RecordStickerFragment;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final RecordStickerFragment owner;

    public DialogDismissListener(RecordStickerFragment recordStickerFragment) {
        this.owner = recordStickerFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.dialog = null;
    }
}
