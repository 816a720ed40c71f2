/*
 * Lets the invite adapter's select listener reach the owning GroupInviteActivity.
 */
package app.invite;

public class InviteRemoveBinding implements GroupInviteActivity.InviteImgListAdapter.ItemSelectListener {

    public final GroupInviteActivity owner;

    public InviteRemoveBinding(GroupInviteActivity owner) {
        this.owner = owner;
    }

}
