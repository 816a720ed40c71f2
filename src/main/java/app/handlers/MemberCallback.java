package app.handlers;

import app.contacts.GroupMemberAdapter;
import app.invite.GroupMembersActivity;

public class MemberCallback implements GroupMemberAdapter.ItemClickListener {

    public final GroupMembersActivity host;
    /** The same screen, under the name the item click listeners read. */
    public final GroupMembersActivity activity;

    public MemberCallback(GroupMembersActivity host) {
        this.host = host;
        this.activity = host;
    }
}
