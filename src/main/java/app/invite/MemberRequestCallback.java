/*
 * Receives the result of a member request and posts its code, wrapped in a
 * MemberRequestResultTask, to the activity's handler, so the UI work runs on that handler's
 * thread; the result object is ignored.
 */
package app.invite;

import app.listener2.Callback;

public class MemberRequestCallback implements Callback {
    public final GroupMemberActivity activity;
    public final int action;
    public final String userId;

    public MemberRequestCallback(GroupMemberActivity activity, int action, String userId) {
        this.activity = activity;
        this.action = action;
        this.userId = userId;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        this.activity.handler.post(new MemberRequestResultTask(this, resultCode));
    }
}
