/*
 * Debounces search input for GroupMemberActivity: each change stores the text as groupId and posts
 * a MemberLoadTask that calls filterMembers after 100 ms, cancelling the previously pending task.
 */
package app.invite;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class DelayedTextWatcher implements TextWatcher {

    public final GroupMemberActivity panel;

    public DelayedTextWatcher(GroupMemberActivity activity) {
        panel = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        panel.groupId = s.toString();
        if (panel.pendingCallback != null) {
            // Same text as the pending task: that task is kept and nothing is rescheduled.
            if (TextUtils.equals(panel.pendingCallback.groupId, panel.groupId)) {
                return;
            } else {
                panel.handler.removeCallbacks(panel.pendingCallback);
            }
        }
        // A new query restarts paging at page 1.
        panel.page = 1;
        panel.pendingCallback = new GroupMembersActivity.MemberLoadTask(panel.groupId) {
            @Override
            public void run() {
                GroupMemberActivity.filterMembers(panel, panel.groupId);
            }
        };
        panel.handler.postDelayed(panel.pendingCallback, 100L);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
