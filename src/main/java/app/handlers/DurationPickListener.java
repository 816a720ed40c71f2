/*
 * Turns a picked option into member action type 1 on GroupMemberActivity for the stored user, each
 * option sending its own fixed number as a decimal string.
 */
package app.handlers;

import app.invite.GroupMemberActivity;
import app.listener2.Callback;

public class DurationPickListener implements Callback {
    public final GroupMemberActivity host;
    public final String userId;

    public DurationPickListener(GroupMemberActivity host, String userId, long ten, long secondsInHour, long secondsInDay) {
        this.host = host;
        this.userId = userId;
    }

    @Override
    public void onResult(int code, Object data) {
        // data must be a non-null Integer, since it is unboxed here; code is never read, and any
        // value other than 1, 2 or 3 sends nothing.
        int which = (Integer) data;
        if (which == 1) {
            // Counted in seconds, 600, 3600 and 86400 are ten minutes, one hour and one day.
            host.requestMemberAction(userId, String.valueOf(600L), 1);
        }
        else if (which == 2) {
            host.requestMemberAction(userId, String.valueOf(3600L), 1);
        }
        else if (which == 3) {
            host.requestMemberAction(userId, String.valueOf(86400L), 1);
        }

    }
}
