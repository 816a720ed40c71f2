package app.handlers;

import app.invite.GroupEditActivity2;

import com.hl.letter.view.adapter.GroupBadgeAdapter;

/**
 * Keeps only the edit activity and declares no methods of its own.
 */
public class GroupBadgeListener implements GroupBadgeAdapter.BadgeSelectListener {

    public final GroupEditActivity2 activity;
    /** The same edit activity, under the name the badge list reads it by. */
    public final GroupEditActivity2 owner;

    public GroupBadgeListener(GroupEditActivity2 activity) {
        this.activity = activity;
        this.owner = activity;
    }
}
