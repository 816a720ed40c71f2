/*
 * Confirm action of a two-button dialog on the group edit screen. When the activity's requestCount
 * is zero or less, it submits the group with the entered name and description. Otherwise it opens
 * a second dialog whose confirm goes to SubmitClickListener, titled with the given message.
 */
package app.handlers;

import android.text.TextUtils;

import app.invite.GroupEditActivity2;
import app.letter.ui.TwoButtonDialog;

public class MessageDialogRunner implements TwoButtonDialog.Callback {
    public final GroupEditActivity2 activity;
    public final String message;

    public MessageDialogRunner(GroupEditActivity2 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        GroupEditActivity2 groupEditActivity = this.activity;
        // The name and description are read from the inputs at confirm time, so edits made while
        // the dialog was open are included.
        if (groupEditActivity.requestCount <= 0) {
            GroupEditActivity2.submitGroup(groupEditActivity, groupEditActivity.userId, groupEditActivity.selectedItem, groupEditActivity.nameInput.getText().toString(), this.activity.descInput.getText().toString());
            return;
        }
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(groupEditActivity);
        twoButtonDialog.callback = new SubmitClickListener(groupEditActivity);
        twoButtonDialog.show();
        // The title is applied after show(), and only when titleView exists and message is neither
        // null nor empty. Otherwise the dialog keeps its own title.
        if (twoButtonDialog.titleView != null && !TextUtils.isEmpty(this.message)) {
            twoButtonDialog.titleView.setText(this.message);
        }
    }
}
