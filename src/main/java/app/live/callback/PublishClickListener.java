/*
 * Dialog button handler on the sticker fragment: it removes the progress bar's separator view,
 * dismisses and clears the dialog, then reports sticker event 100.
 */
package app.live.callback;

import android.content.DialogInterface;

import app.live.ui3.RecordStickerFragment;

public class PublishClickListener implements DialogInterface.OnClickListener {
    public final RecordStickerFragment owner;

    public PublishClickListener(RecordStickerFragment recordStickerFragment) {
        this.owner = recordStickerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.progressBar.removeSeparatorView();
        // dialog must be non-null here; the field is cleared after the dismiss.
        this.owner.dialog.dismiss();
        this.owner.dialog = null;
        this.owner.reportStickerEvent(100);
    }
}
