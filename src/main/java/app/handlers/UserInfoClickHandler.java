/*
 * Routes a member-row action. Delete actions, and members whose sourceType is 1, go to
 * GroupMemberActivity's remove-confirmation dialog. Other members get an action dialog built by
 * the runtime delegate with a DurationPickListener carrying the values 600, 3600 and 86400.
 */
package app.handlers;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.contacts.GroupMemberAdapter;
import app.invite.GroupMemberActivity;
import app.ui.dialog.SafeDialog;

import com.hl.letter.data.UserInfo;

public class UserInfoClickHandler implements GroupMemberAdapter.MemberActionListener {
    public final GroupMemberActivity fragment;

    public UserInfoClickHandler(GroupMemberActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMemberAction(UserInfo user, boolean isDelete) {
        // A null user is ignored.
        if (user == null) return;
        if (!isDelete) {
            if (user.sourceType == 1) {
                GroupMemberActivity.showRemoveConfirmDialog(this.fragment, user);
                return;
            }
            GroupMemberActivity fragment = this.fragment;
            String userId = user.userId;
            // The delegate must be a NotifyBridge, or the cast throws ClassCastException.
            AppRuntime.Delegate delegate = AppRuntime.delegate;
            ((SafeDialog) ((NotifyBridge) delegate).createActionDialog(fragment, new DurationPickListener(fragment, userId, 600L, 3600L, 86400L))).show();
            return;
        }
        GroupMemberActivity.showRemoveConfirmDialog(this.fragment, user);
    }
}
