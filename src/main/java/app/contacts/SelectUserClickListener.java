/*
 * Click handler for a member row that stores that row's user as the selected user on the group
 * members screen, reached through the adapter's item click listener, and then finishes that
 * screen.
 */
package app.contacts;

import android.view.View;

import app.handlers.MemberCallback;
import app.invite.GroupMembersActivity;

import com.hl.letter.data.UserInfo;

public class SelectUserClickListener implements View.OnClickListener {

    public final GroupMemberAdapter owner;
    public final UserInfo user;

    public SelectUserClickListener(GroupMemberAdapter adapter, UserInfo userInfo) {
        this.owner = adapter;
        this.user = userInfo;
    }

    @Override
    public void onClick(View view) {
        GroupMemberAdapter.ItemClickListener itemClickListener = this.owner.itemClickListener;
        GroupMembersActivity activity = ((MemberCallback) itemClickListener).host;
        activity.selectedUser = this.user;
        activity.finish();
    }

}
