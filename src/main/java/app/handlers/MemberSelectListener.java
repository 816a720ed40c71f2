/*
 * Toggles a user in FriendInviteActivity's selection: a listed user is removed, and a new one is
 * added only while the list is below a limit read from RemoteConfig, defaulting to 100.
 */
package app.handlers;

import app.config10.RemoteConfig;
import app.contacts.UserListAdapter;
import app.invite.FriendInviteActivity;
import util.strings.StringDecoder;
import com.hl.letter.data.UserInfo;

public class MemberSelectListener implements UserListAdapter.OnUserRemoveListener {

    public final FriendInviteActivity host;

    public MemberSelectListener(FriendInviteActivity host) {
        this.host = host;
    }

    @Override
    public void onRemove(UserInfo info) {
        if (host.userList.contains(info)) {
            host.userList.remove(info);
        }else {
            int max = RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 100);
            // At the limit the user is not added; with a limit of 100 and 100 selected, a toast
            // showing 100 is posted instead.
            if (host.userList.size() >= max) {
                host.mainHandler.post(new ErrorToastRunnable(host, max));
            } else {
                host.userList.add(info);
            }
        }
    }
}
