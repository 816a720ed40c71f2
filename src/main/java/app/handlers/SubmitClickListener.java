/*
 * On confirm in a TwoButtonDialog, submits GroupEditActivity2's user id, selected item and the
 * text now in its name and description inputs.
 */
package app.handlers;

import app.invite.GroupEditActivity2;
import app.letter.ui.TwoButtonDialog;

public class SubmitClickListener implements TwoButtonDialog.Callback {

    public final GroupEditActivity2 host;
    public SubmitClickListener(GroupEditActivity2 host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        GroupEditActivity2.submitGroup(host, host.userId, host.selectedItem, host.nameInput.getText().toString(), host.descInput.getText().toString());
    }
}
