/*
 * Keeps a nine-vcall share fragment's selection in step with taps on its fans list. Each change
 * updates three things together: the fragment's selected-user list, the fans adapter's highlight,
 * and the static uid collections shared by every fragment instance. The fragment's selected state
 * is refreshed after each change.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

/**
 * 分享视频 fans 列表item事件
 */
public class NineVcallFansSelectListener implements ShareVideoFragment.ShareVideoSelectCallback {

    public final ShareNineVcallFragment fragment;

    public NineVcallFansSelectListener(ShareNineVcallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnselected(VcallInviteAdapter.InviteUser user) {
        // The contains check keeps the highlight toggle from firing when the user was not in the
        // selected list.
        if (fragment.selectedUsers.contains(user)) {
            fragment.selectedUsers.remove(user);
            fragment.fansFra.adapter.toggleItemSelected(user.uid);
        }
        ShareNineVcallFragment.refreshSelectedState(fragment);
        // A uid not found among fans selections is removed from the recent collection instead.
        if(ShareNineVcallFragment.fansSelectedUids.contains(user.uid)) {
            ShareNineVcallFragment.fansSelectedUids.remove(user.uid);
        } else {
            ShareNineVcallFragment.recentSelectedUids.remove(user.uid);
        }
    }

    @Override
    public void onSelected(VcallInviteAdapter.InviteUser user) {
        if (!fragment.selectedUsers.contains(user)) {
            fragment.selectedUsers.add(user);
            fragment.fansFra.adapter.toggleItemSelected(user.uid);
        }
        ShareNineVcallFragment.refreshSelectedState(fragment);
        // Recorded as a fans selection even when the user was already in the selected list.
        ShareNineVcallFragment.fansSelectedUids.add(user.uid);
    }

    @Override
    public void onCountLoaded(int count) {
        // 总数在此不使用
    }
}
