/*
 * Observer that forwards a group's loaded member list to the fragment. The loader's callback is
 * moved onto the fragment's uiHandler and wrapped in a Payload, with the stored index as code, the
 * group id as message and the users as data. That payload goes to applyFamData along with the list
 * given at construction.
 */
package app.fragment.handlers;

import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;
import com.hl.user.fra.GroupBaseFrg;

import java.util.ArrayList;

import app.userlist2.Payload;

public class GroupMemberCallback extends DataObserver {
    public final GroupBaseFrg fragment;
    public final int index;
    public final ArrayList userList;

    public GroupMemberCallback(GroupBaseFrg fragment, int index, ArrayList userList) {
        super();
        this.fragment = fragment;
        this.index = index;
        this.userList = userList;
    }

    @Override
    public void onGroupUsersLoaded(final String groupId, final ArrayList<UserInfo> users) {

        // Checked before posting so no task is queued for an activity that is already closing.
        if (this.fragment.isActivityFinishing()) {
            return;
        }

        this.fragment.uiHandler.post(new Runnable() {

            @Override
            public void run() {
                // Checked again because the activity may start finishing between the post and the
                // moment this task runs.
                if (fragment.isActivityFinishing()) {
                    return;
                }
                Payload data = new Payload();
                data.code = index;
                data.message = groupId;
                data.data = users;
                fragment.applyFamData(data, userList);
            }

        });
    }

}
