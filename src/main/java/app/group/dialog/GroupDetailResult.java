/*
 * Posted through MainHandler by GroupRequestCallback, it applies a room detail reply to the
 * GroupManager. On failure it only logs and notifies listeners. On success it stores the detail,
 * the requested group id and the member list. It then finds the member whose id equals that group
 * id, clears its message when the reply code is not 1, and sets its rank to -1 when viewers is not
 * 1.
 */
package app.group.dialog;

import android.text.TextUtils;

import gift.player.AppLog;
import app.model7.ExtendedInfo;
import app.torribex.RoomDetailRequest;
import util.strings.StringDecoder;

public class GroupDetailResult implements Runnable {
    public final Object data;
    public final GroupRequestCallback requestCallback;
    public final int code;

    public GroupDetailResult(GroupRequestCallback callback, int code, Object data) {
        this.requestCallback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        if (code != 1 || data == null || !(data instanceof RoomDetailRequest.RoomDetailResult)) {
            AppLog.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            GroupManager.notifyListeners(requestCallback.manager);
            return;
        }
        RoomDetailRequest.RoomDetailResult res = (RoomDetailRequest.RoomDetailResult) data;
        if (res == null) {
            return;
        }
        GroupManager groupManager = requestCallback.manager;
        groupManager.detail = res;
        groupManager.groupId = requestCallback.groupId;
        groupManager.members = res.giftList;
        String groupId = requestCallback.groupId;
        // The member scan needs a non-empty requested id and a non-empty member list; an empty id
        // goes straight to notification.
        if (!TextUtils.isEmpty(groupId) && requestCallback.manager.members != null && requestCallback.manager.members.size() > 0) {
            ExtendedInfo target = null;
            for (ExtendedInfo member : requestCallback.manager.members) {
                if (member != null && TextUtils.equals(requestCallback.groupId, member.id)) {
                    target = member;
                    break;
                }
            }
            if (target != null) {
                if (res.code != 1) {
                    target.message = "";
                }
                if (res.viewers != 1) {
                    // GroupListView checks for rank -1: on the current user's card it hides the
                    // stats overlay, shows the status text and makes a tap show a toast instead of
                    // sending a follow request.
                    target.rank = -1;
                }
            }
        }
        // Listeners are notified whether or not a matching member was found.
        GroupManager.notifyListeners(requestCallback.manager);
    }
}
