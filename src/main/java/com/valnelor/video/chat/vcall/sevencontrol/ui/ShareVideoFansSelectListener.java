/*
 * Keeps a share-video fragment's selection in step with taps on its fans list. The selected-user
 * list, the fans adapter's highlight and the static fans and recent uid collections change
 * together, and the fragment's selected state is refreshed each time.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

/**
 * 分享视频 fans 列表item事件
 */
public class ShareVideoFansSelectListener implements ShareVideoFragment.ShareVideoSelectCallback {

    public final ShareVideoFragment fragment;

    public ShareVideoFansSelectListener(ShareVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnselected(VcallInviteAdapter.InviteUser user) {
        // The contains check stops a user who is not selected from having its highlight toggled.
        if (fragment.selectedUsers.contains(user)) {
            fragment.selectedUsers.remove(user);
            fragment.fansFra.adapter.toggleItemSelected(user.uid);
        }
        ShareVideoFragment.refreshSelectedState(fragment);
        // Unlike the nine-vcall listeners, the recent collection is only touched when it holds the
        // uid.
        if(ShareVideoFragment.fansSelectedUids.contains(user.uid)) {
            ShareVideoFragment.fansSelectedUids.remove(user.uid);
        } else if (ShareVideoFragment.recentSelectedUids.contains(user.uid)){
            ShareVideoFragment.recentSelectedUids.remove(user.uid);
        }
    }

    @Override
    public void onSelected(VcallInviteAdapter.InviteUser user) {
        if (!fragment.selectedUsers.contains(user)) {
            fragment.selectedUsers.add(user);
            fragment.fansFra.adapter.toggleItemSelected(user.uid);
        }
        ShareVideoFragment.refreshSelectedState(fragment);
        // Stored among fans selections even if the user was already in the selected list.
        ShareVideoFragment.fansSelectedUids.add(user.uid);
    }

    @Override
    public void onCountLoaded(int count) {
        // 总数在此不使用
    }
}
