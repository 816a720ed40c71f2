/*
 * Remove listener for the invite-member user list: each remove event for a user is passed to the
 * fragment's presenter as a selection toggle for that user.
 */
package app.chat.ui;

import com.hl.letter.data.UserInfo;
import com.hl.letter.view.fragment.InviteMemberFragment;

import app.contacts.UserListAdapter;

public class UserSelectForwarder implements UserListAdapter.OnUserRemoveListener {
    public final InviteMemberFragment fragment;

    public UserSelectForwarder(InviteMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemove(UserInfo userInfo) {
        fragment.presenter.toggleUserSelection(userInfo);
    }
}
