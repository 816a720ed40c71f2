/*
 * Handles a request result for one group member. Success does nothing. Failure posts to the
 * adapter's handler, which sets the member's statusCode to 50001 for a list operation or to 50009
 * otherwise, then refreshes the list so the rows redraw with the new code.
 */
package app.contacts;

import com.hl.letter.data.UserInfo;

import app.dialog10.ResultCallback;

public class UserStatusCallback implements ResultCallback {
    public final GroupMemberAdapter owner;
    public final UserInfo user;

    public UserStatusCallback(GroupMemberAdapter groupMemberAdapter, UserInfo userInfo) {
        this.owner = groupMemberAdapter;
        this.user = userInfo;
    }

    @Override
    public void onSuccess(Object backToMainData, boolean isListOperation) {
    }

    @Override
    public void onFailure(Object backToMainData, final boolean isListOperation) {
        this.owner.handler.post(new Runnable() {
            @Override
            public void run() {
                if (isListOperation) {
                    UserStatusCallback.this.user.statusCode = 50001;
                } else {
                    UserStatusCallback.this.user.statusCode = 50009;
                }
                UserStatusCallback.this.owner.notifyDataSetChanged();
            }
        });
    }
}
