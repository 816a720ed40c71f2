/*
 * Item click listener for GroupMemberAdapter that defines no method of its own and only holds
 * GroupMembersActivity.
 */
package app.handlers;

import app.contacts.GroupMemberAdapter;
import app.invite.GroupMembersActivity;

public class MemberCallback implements GroupMemberAdapter.ItemClickListener {

    public final GroupMembersActivity host;

    public MemberCallback(GroupMembersActivity host) {
        this.host = host;
    }
}
