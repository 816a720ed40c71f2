/*
 * Result callback for removing a member from a group; both outcomes run on the adapter's handler.
 * On code 1 it shows a toast, drops the member's list item and removes the member from the group
 * detail, tells the controller view, decrements groupLevel, and re-sorts and redraws the list.
 * Other codes are only logged.
 */
package app.contacts;

import app.chat6.ControllerView;
import app.chat6.StateHolder;
import gift.player.AppLog;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;

public class RemoveMemberCallback implements Callback {
    public final GroupMemberAdapter owner;
    public final UserInfo user;

    public RemoveMemberCallback(GroupMemberAdapter adapter, UserInfo userInfo) {
        this.owner = adapter;
        this.user = userInfo;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastCompat.showResToast(owner.context, R.string.eesshh, 1);
                    // A freshly built ListItem of type 2 for the user serves as the key, so only
                    // an entry equal to it is removed.
                    owner.items.remove(new GroupMemberAdapter.ListItem(2, user));
                    ((ControllerView) StateHolder.getInstance().value).removeMember(owner.groupDetail.getUserInfo().userId, user.userId);
                    --owner.groupDetail.groupLevel;
                    owner.groupDetail.memberList.remove(user);
                    owner.sortItems();
                    owner.notifyDataSetChanged();
                }
            });
        } else {
            RemoveMemberCallback.this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code);
                }
            });
        }
    }
}
