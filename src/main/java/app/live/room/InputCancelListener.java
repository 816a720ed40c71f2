/*
 * Cancel listener for a dialog on the anchor room. On cancel it passes 0 to the message input
 * fragment's setInputVisibility, and it does nothing when no input fragment is set.
 */
package app.live.room;

import android.content.DialogInterface;

import com.valnelor.video.chat.emoji.MsgInputFragment;

public class InputCancelListener implements DialogInterface.OnCancelListener {
    public final AnchorRoomFragment owner;

    public InputCancelListener(AnchorRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        MsgInputFragment fragment = owner.msgInputFragment;
        if (fragment != null) {
            fragment.setInputVisibility(0);
        }
    }
}
