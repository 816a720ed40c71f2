/*
 * Receives the room detail reply and posts a GroupDetailResult to MainHandler, passing the
 * manager, the requested group id, the code and the data.
 */
package app.group.dialog;

import app.listener2.Callback;
import app.task5.MainHandler;

public class GroupRequestCallback implements Callback {
    public final GroupManager manager;
    public final String groupId;

    public GroupRequestCallback(GroupManager manager, String id) {
        this.manager = manager;
        this.groupId = id;
    }

    @Override
    public void onResult(int code, Object data) {
        MainHandler.post(new GroupDetailResult(this, code, data));
    }
}
