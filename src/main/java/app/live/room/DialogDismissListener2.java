/*
 * Makes the anchor room fragment's input area visible again when a dialog is dismissed, and does
 * nothing if the input fragment is null.
 */
package app.live.room;

import android.content.DialogInterface;
import android.view.View;

public class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final AnchorRoomFragment fragment;

    public DialogDismissListener2(AnchorRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.inputFragment != null) {
            fragment.inputFragment.setInputVisibility(View.VISIBLE);
        }
    }
}
