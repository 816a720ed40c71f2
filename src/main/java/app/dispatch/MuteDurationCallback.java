/*
 * Callback that converts a selected option index into a duration in seconds and calls
 * ChatActivity.sendReport with it for the stored user id.
 */
package app.dispatch;

import app.chat4.ChatActivity;
import app.listener2.Callback;

/**
 * 时长选择回调：按所选项以 10 分钟 / 1 小时 / 1 天调用 sendReport
 */
public class MuteDurationCallback implements Callback {

    public final ChatActivity activity;
    public final String toUserId;

    public MuteDurationCallback(ChatActivity activity, String toUserId, long currentTime, long duration, long targetTime) {
        this.activity = activity;
        this.toUserId = toUserId;
    }

    @Override
    public void onResult(int code, Object result) {
        // result must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int index = (Integer) result;
        // Index 1 sends "600", 2 sends "3600" and 3 sends "86400", each with type 1; other indexes
        // send nothing.
        if (index == 1) {
            ChatActivity.sendReport(activity, toUserId, String.valueOf(600L), 1);
        } else if (index == 2) {
            ChatActivity.sendReport(activity, toUserId, String.valueOf(3600L), 1);
        } else if (index == 3) {
            ChatActivity.sendReport(activity, toUserId, String.valueOf(86400L), 1);
        }
    }
}
