/*
 * Removes the user stored in the clicked view's tag from the invite adapter, matching by userId,
 * then removes it from the owner's selectedUsers and refreshes the selection view. A view without
 * a UserInfo tag is ignored.
 */
package app.invite;

import android.text.TextUtils;
import android.view.View;

import com.hl.letter.data.UserInfo;

public class RemoveUserClickListener implements View.OnClickListener {

    public final GroupInviteActivity.InviteImgListAdapter adapter;

    public RemoveUserClickListener(GroupInviteActivity.InviteImgListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        final Object tag = v.getTag();
        if (tag == null || !(tag instanceof UserInfo)) {
            return;
        }
        final UserInfo info = (UserInfo) tag;
        int len = adapter.items.size();
        // Scans from the end and stops at the first match, so only one item with that userId is
        // removed.
        while (--len >= 0) {
            if (TextUtils.equals(adapter.items.get(len).userId, info.userId)) {
                adapter.items.remove(len);
                adapter.notifyItemRemoved(len);
                break;
            }
        }
        if (adapter.selectListener != null) {
            // selectListener must be an InviteRemoveBinding here; any other implementation throws
            // ClassCastException.
            InviteRemoveBinding binding = (InviteRemoveBinding) adapter.selectListener;
            binding.owner.selectedUsers.remove(info);
            binding.owner.refreshSelectionView();
        }
    }

}
