/*
 * Forwards a user removal from the user list adapter to GroupInviteActivity's toggleUserSelection,
 * leaving the change to that method.
 */
package app.handlers;

import app.contacts.UserListAdapter;
import app.invite.GroupInviteActivity;
import com.hl.letter.data.UserInfo;

public class UserInfoListener implements UserListAdapter.OnUserRemoveListener {

    public final GroupInviteActivity host;

    public UserInfoListener(GroupInviteActivity host) {
        this.host = host;
    }

    @Override
    public void onRemove(UserInfo info) {
        host.toggleUserSelection(info);
    }
}
