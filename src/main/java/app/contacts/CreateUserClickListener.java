/*
 * Click handler that builds a fresh UserInfo with a decoded id and an account label from
 * resources, stores it as the selected user on the group members screen reached through the
 * adapter's item click listener, and closes that screen.
 */
package app.contacts;

import android.view.View;

import app.assets.ResourceHelper;
import app.handlers.MemberCallback;
import app.invite.GroupMembersActivity;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;

public class CreateUserClickListener implements View.OnClickListener {

    public final GroupMemberAdapter owner;

    public CreateUserClickListener(GroupMemberAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
        UserInfo user = new UserInfo();
        user.userId = StringDecoder.decode("", "");
        user.account = ResourceHelper.getInstance().getString(R.string.jjii);
        GroupMembersActivity activity = ((MemberCallback) this.owner.itemClickListener).host;
        activity.selectedUser = user;
        activity.finish();
    }

}
