/*
 * Click handler bound to a BaseDialog and an action code. Every action value, including codes
 * outside 0 to 3, ends by dismissing the dialog, so the dialog closes whichever code it was built
 * with.
 */
package app.dialog10;

import android.view.View;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;

import app.live.room.LiveChatFragment;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseDialog dialog;

    public DialogActionClickListener(BaseDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Cases 0 and 1 fall through to the same dismiss, and any code outside 0 to 3 reaches the
        // default branch, which also dismisses.
        switch (this.action) {
            case 0:
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                BaseDialog dialog = this.dialog;
                String str = NewUpDrareLiaDialog.TAG_STATE_NONE;
                dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            default:
                BaseDialog dialog2 = this.dialog;
                String str2 = LiveChatFragment.LOG_TAG2;
                dialog2.dismiss();
                return;
        }
    }
}
