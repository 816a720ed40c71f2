package app.handlers;

import app.invite.GroupMemberActivity;
import app.listener2.Callback;

/** Hands a reloaded group detail to the member page's handler (message 2: show the detail's members). */
public class GroupDetailForwarder implements Callback {
    public final GroupMemberActivity host;

    public GroupDetailForwarder(GroupMemberActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            host.handler.sendMessage(host.handler.obtainMessage(2, data));
        }
    }
}
