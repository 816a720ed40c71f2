/*
 * Listens for badge selections from GroupBadgeAdapter, keeping the GroupEditActivity2 it was built
 * with.
 */
package app.handlers;

import app.invite.GroupEditActivity2;

import com.hl.letter.view.adapter.GroupBadgeAdapter;

public class GroupBadgeListener implements GroupBadgeAdapter.BadgeSelectListener {

    public final GroupEditActivity2 activity;

    public GroupBadgeListener(GroupEditActivity2 activity) {
        this.activity = activity;
    }
}
