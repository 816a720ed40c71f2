package app.invite;

/**
 * The listener of GroupInviteActivity's row of picked avatars: it holds the invite page the row belongs to
 * (the page scrolls the row to a newly picked user; SelectedAvatarClickListener hands a click back to it).
 */
public class ChargeLauncherListener implements GroupInviteActivity.InviteImgListAdapter.ItemSelectListener {
    public final GroupInviteActivity owner;

    public ChargeLauncherListener(GroupInviteActivity owner) {
        this.owner = owner;
    }
}
