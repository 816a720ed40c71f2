package com.valnelor.video.chat.vcall.sevencontrol.ui;

/**
 * Recent 自定义item事件
 */
public class ShareVideoRecentSelectListener implements ShareVideoFragment.ShareVideoSelectCallback {

    public final ShareVideoFragment fragment;

    public ShareVideoRecentSelectListener(ShareVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnselected(VcallInviteAdapter.InviteUser user) {
        if (fragment.selectedUsers.contains(user)) {
            fragment.selectedUsers.remove(user);
            fragment.recentFra.adapter.toggleItemSelected(user.uid);
        }
        ShareVideoFragment.refreshSelectedState(fragment);
        if(ShareVideoFragment.fansSelectedUids.contains(user.uid)) {
            ShareVideoFragment.fansSelectedUids.remove(user.uid);
        } else if (ShareVideoFragment.recentSelectedUids.contains(user.uid)) {
            ShareVideoFragment.recentSelectedUids.remove(user.uid);
        }
    }

    @Override
    public void onSelected(VcallInviteAdapter.InviteUser user) {
        if (!fragment.selectedUsers.contains(user)) {
            fragment.selectedUsers.add(user);
            fragment.recentFra.adapter.toggleItemSelected(user.uid);
        }
        ShareVideoFragment.refreshSelectedState(fragment);
        ShareVideoFragment.recentSelectedUids.add(user.uid);
    }

    @Override
    public void onCountLoaded(int count) {
        // 总数在此不使用
    }
}
