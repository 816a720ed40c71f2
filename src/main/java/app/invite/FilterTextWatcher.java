/*
 * Filters GroupMembersActivity's member list by the typed keyword with a 100 ms debounce.
 * afterTextChanged records the keyword, cancels the pending task unless it targets the same text,
 * and posts a new MemberLoadTask on messageHandler. The task rebuilds pendingMembers from the
 * members whose account contains the keyword, ignoring case and leaving out the current user. It
 * then switches between the empty view and the list, and adds or removes the tip item depending on
 * the keyword and the group rank.
 */
package app.invite;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.contacts.GroupMemberAdapter;
import app.net3.UserManager;

public class FilterTextWatcher implements TextWatcher {

    public final GroupMembersActivity panel;

    public FilterTextWatcher(final GroupMembersActivity activity) {
        panel = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        panel.pendingKeyword = s.toString();
        if (panel.loadTask != null) {
            // Identical keyword: the pending task already covers it, so it is left to run.
            if (TextUtils.equals(panel.loadTask.groupId, panel.pendingKeyword)) {
                return;
            }
            panel.messageHandler.removeCallbacks(panel.loadTask);
        }
        panel.page = 1;
        panel.loadTask = new GroupMembersActivity.MemberLoadTask(panel.pendingKeyword) {
            @Override
            public void run() {
                final GroupMembersActivity activity = panel;
                // Reads the keyword when the task runs, not when it was built.
                final String keyword = activity.pendingKeyword;
                activity.pendingMembers.clear();
                for (int i = 0; i < activity.members.size(); i++) {
                    // Both sides are lower-cased, so matching ignores case.
                    if (activity.members.get(i).account.toLowerCase().contains(keyword.toLowerCase())) {
                        // The signed-in user is never listed.
                        if (!activity.members.get(i).userId.equals(UserManager.instance.getUserId())) {
                            activity.pendingMembers.add(activity.members.get(i));
                        }
                    }
                }
                if (activity.pendingMembers.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.memberList.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.memberList.setVisibility(View.VISIBLE);
                    activity.adapter.setUserList(activity.pendingMembers);
                }
                if (TextUtils.isEmpty(keyword)) {
                    int role = activity.groupDetail.rank;
                    // The tip item is added only for an empty keyword and a rank of 1 or 0.
                    if (role == 1 || role == 0) {
                        activity.adapter.addTipItem();
                    }
                } else {
                    GroupMemberAdapter memberAdapter = activity.adapter;
                    // Relies on ListItem equality to detect the tip entry and removes index 0, so
                    // the tip is expected to be first.
                    if (memberAdapter.items.contains(new GroupMemberAdapter.ListItem(6, null))) {
                        memberAdapter.items.remove(0);
                    }
                    memberAdapter.notifyDataSetChanged();
                }
            }
        };
        panel.messageHandler.postDelayed(panel.loadTask, 100L);
    }

}
