/*
 * When a dialog button is clicked, sends a GroupStatusRequest with the group detail's user id and
 * the chosen user's id, and RemoveMemberCallback handles the result. The adapter's groupDetail
 * must already be set when the button is pressed.
 */
package app.contacts;

import android.content.DialogInterface;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;

import app.request2.GroupStatusRequest;

public class RemoveUserClickListener implements DialogInterface.OnClickListener {
    public final GroupMemberAdapter owner;
    public final UserInfo user;

    public RemoveUserClickListener(GroupMemberAdapter groupMemberAdapter, UserInfo userInfo) {
        this.owner = groupMemberAdapter;
        this.user = userInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GroupMemberAdapter groupMemberAdapter = this.owner;
        HttpManager.getInstance().execute(new GroupStatusRequest(groupMemberAdapter.groupDetail.getUserInfo().userId, this.user.userId, new RemoveMemberCallback(groupMemberAdapter, this.user)));
    }
}
