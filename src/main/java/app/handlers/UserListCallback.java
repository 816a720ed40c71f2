/*
 * Passes a loaded user list to FamilyListActivity's handler as message what 104 with the list as
 * obj, taking the message from that handler so its target is already set.
 */
package app.handlers;

import android.os.Message;

import app.invite.FamilyListActivity;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.UserInfo;

import java.util.ArrayList;

public class UserListCallback extends DataObserver {
    public final FamilyListActivity host;

    public UserListCallback(FamilyListActivity host) {
        this.host = host;

    }

    @Override
    public void onUserListLoaded(ArrayList<UserInfo> users) {
        Message msg = host.handler.obtainMessage();
        msg.what = 104;
        msg.obj = users;
        host.handler.sendMessage(msg);

    }
}
