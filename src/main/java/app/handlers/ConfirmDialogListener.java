/*
 * On any dialog button, asks GroupMemberActivity to run member action type 2 for the stored user,
 * with a StringDecoder string as its value, then closes the dialog.
 */
package app.handlers;

import android.content.DialogInterface;

import app.invite.GroupMemberActivity;
import util.strings.StringDecoder;
import com.hl.letter.data.UserInfo;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final GroupMemberActivity host;
    public final UserInfo user;

    public ConfirmDialogListener(GroupMemberActivity host, UserInfo user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        host.requestMemberAction(user.userId, StringDecoder.decode("", ""), 2);
        dlg.dismiss();
    }
}
