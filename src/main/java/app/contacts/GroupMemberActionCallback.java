/*
 * Acts on the choice that a member action prompt returns, for one member of the adapter's group.
 * Result 1 sends a CodeRequest that lowers the member's credit by one, passes the reply to
 * MemberUpdateCallback, and logs action 1. Result 2 reopens the operate dialog, in its flagged
 * form when credit is exactly 1, and logs 6 or 2. Any other result hands the member to the
 * adapter's listener.
 */
package app.contacts;

import app.handlers.UserInfoClickHandler;
import app.listener2.Callback;
import app.request2.CodeRequest;
import app.util2.ChatUtils;

import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;

import java.util.Objects;

public class GroupMemberActionCallback implements Callback {
    public final GroupMemberAdapter manager;
    public final UserInfo user;

    public GroupMemberActionCallback(GroupMemberAdapter manager, UserInfo userInfo) {
        this.manager = manager;
        this.user = userInfo;
    }

    @Override
    public void onResult(int code, Object data) {
        // Nothing is done, logging included, once the adapter has no group detail or no owner
        // info.
        if (manager.groupDetail == null || manager.groupDetail.getUserInfo() == null) {
            return;
        }

        // data must be a non-null Integer, and the code argument is never read.
        int result = ((Integer)data).intValue();
        if (result == 1) {
            GroupMemberAdapter manager = this.manager;
            UserInfo user = this.user;
            Objects.requireNonNull(manager);
            int currentCredit = user.credit;
            // For a credit of 3 the request asks for 2, and MemberUpdateCallback is given the same
            // value.
            int newCredit = currentCredit - 1;
            String ownerId = manager.groupDetail.getUserInfo().userId;
            String userId = user.userId;

            MemberUpdateCallback callback = new MemberUpdateCallback(manager, newCredit, user);
            CodeRequest request = new CodeRequest(ownerId, userId, newCredit, callback);
            HttpManager.getInstance().send(request);

            ChatUtils.saveAction(this.manager.groupDetail.getUserInfo().userId, this.user.userId,
                    this.manager.groupDetail.joinCount, 1, 2);
        } else {
            switch (result) {
                case 2:
                    // A member at exactly 1 gets the dialog with true and action code 6; any other
                    // credit gets action code 2 and the dialog with false.
                    if (user.credit == 1) {
                        GroupMemberAdapter.showOperateDialog(manager, user, true);
                        ChatUtils.saveAction(this.manager.groupDetail.getUserInfo().userId, this.user.userId,
                                this.manager.groupDetail.joinCount, 6, 2);
                    } else {
                        ChatUtils.saveAction(this.manager.groupDetail.getUserInfo().userId, this.user.userId,
                                this.manager.groupDetail.joinCount, 2, 2);
                        GroupMemberAdapter.showOperateDialog(manager, user, false);
                    }
                    break;

                default: {
                    GroupMemberAdapter.MemberActionListener listener = manager.memberActionListener;
                    // A non-null listener must be a UserInfoClickHandler, because of the cast; it
                    // is told about the member with false.
                    if (listener != null) {
                        ((UserInfoClickHandler)listener).onMemberAction(this.user, false);
                    }
                    break;
                }
            }
        }
    }
}
