/*
 * Result callback for a member update on the group member list, with every reaction posted to the
 * adapter's handler. On code 1 it sets the user's credit to 1 or 2 depending on type, shows the
 * matching toast, pushes the user to the controller view, and re-sorts and redraws the list. On
 * code 8 it shows a toast built from the group's memberType, and any other code is only logged.
 */
package app.contacts;

import app.assets.ResourceHelper;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import gift.player.AppLog;
import app.format.TextHelper;
import app.level.LevelResources;
import app.listener2.Callback;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;

import java.util.ArrayList;

public class MemberUpdateCallback implements Callback {
    public final GroupMemberAdapter owner;
    public final int type;
    public final UserInfo user;

    public MemberUpdateCallback(GroupMemberAdapter adapter, int i, UserInfo userInfo) {
        this.owner = adapter;
        this.type = i;
        this.user = userInfo;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (MemberUpdateCallback.this.type == 1) {
                        MemberUpdateCallback.this.user.credit = 1;
                        ToastCompat.showResToast(MemberUpdateCallback.this.owner.context, R.string.ggvv, 1);
                    } else {
                        MemberUpdateCallback.this.user.credit = 2;
                        ToastCompat.showResToast(MemberUpdateCallback.this.owner.context, R.string.iijj, 1);
                    }
                    // The changed user goes to the controller view as a one-item list.
                    ArrayList<UserInfo> userList = new ArrayList<>();
                    userList.add(MemberUpdateCallback.this.user);
                    ((ControllerView) StateHolder.getInstance().value).showUserList(userList, true);
                    // Sorting follows the credit change, so any order that depends on credit is
                    // current before the redraw.
                    MemberUpdateCallback.this.owner.sortItems();
                    MemberUpdateCallback.this.owner.notifyDataSetChanged();
                }
            });
        } else if (code == 8) {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    ResourceHelper resources = ResourceHelper.getInstance();
                    Object[] objArr = new Object[1];
                    // A memberType of 0 or below uses the first level value. Otherwise the type is
                    // capped at 5, reduced by one and wrapped by the length of levelNames, so a
                    // memberType of 7 picks index 4 when there are at least five names.
                    objArr[0] = TextHelper.newBuilder("")
                            .append((MemberUpdateCallback.this.owner.groupDetail.memberType <= 0) ? LevelResources.levelValues[0] : LevelResources.levelValues[(Math.min(MemberUpdateCallback.this.owner.groupDetail.memberType, 5) - 1) % LevelResources.levelNames.length])
                            .toString();
                    ToastCompat.showToast(MemberUpdateCallback.this.owner.context, resources.getFormattedString(R.string.bbppjj, objArr), 1);
                }
            });
        } else {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code);
                }
            });
        }
    }
}
