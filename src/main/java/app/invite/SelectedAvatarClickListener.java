package app.invite;

import android.view.View;

import com.hl.letter.data.UserInfo;

/**
 * A click on a picked avatar in GroupInviteActivity's row: the user (the view's tag) is taken out of the picks again.
 */
public class SelectedAvatarClickListener implements View.OnClickListener {
    public final GroupInviteActivity.InviteImgListAdapter adapter;

    public SelectedAvatarClickListener(GroupInviteActivity.InviteImgListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof UserInfo && adapter.selectListener instanceof ChargeLauncherListener) {
            ((ChargeLauncherListener) adapter.selectListener).owner.toggleUserSelection((UserInfo) tag);
        }
    }
}
