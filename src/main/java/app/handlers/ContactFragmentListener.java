/*
 * Keeps a reference to the member activity for the adapter's empty-state listener. No listener
 * method is declared in this class.
 */
package app.handlers;

import app.contacts.GroupMemberAdapter;
import app.invite.GroupMemberActivity;

public class ContactFragmentListener implements GroupMemberAdapter.EmptyStateListener {

    public final GroupMemberActivity fragment;

    public ContactFragmentListener(GroupMemberActivity fragment) {
        this.fragment = fragment;
    }
}
