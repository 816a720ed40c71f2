/*
 * Confirm dialog that keeps a BlacklistAdapter as its owner and passes the context to
 * BaseConfirmDialog.
 */
package app.contacts;

import android.content.Context;

import app.letter.ui.BaseConfirmDialog;

public class GroupMemberContextView extends BaseConfirmDialog {
    public final BlacklistAdapter owner;

    public GroupMemberContextView(BlacklistAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
