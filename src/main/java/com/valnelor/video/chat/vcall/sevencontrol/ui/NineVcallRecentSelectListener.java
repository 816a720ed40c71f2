/*
 * Keeps a nine-vcall share fragment's selection in step with taps on its recent list. Each change
 * updates three things together: the fragment's selected-user list, the recent adapter's
 * highlight, and the static uid collections shared across fragment instances. The fragment's
 * selected state is refreshed after each change.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

/**
 * Recent 自定义item事件
 */
public class NineVcallRecentSelectListener implements ShareVideoFragment.ShareVideoSelectCallback {

    public final ShareNineVcallFragment fragment;

    public NineVcallRecentSelectListener(ShareNineVcallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnselected(VcallInviteAdapter.InviteUser user) {
        // Only a user actually in the selected list is removed and has its highlight toggled.
        if (fragment.selectedUsers.contains(user)) {
            fragment.selectedUsers.remove(user);
            fragment.recentFra.adapter.toggleItemSelected(user.uid);
        }
        ShareNineVcallFragment.refreshSelectedState(fragment);
        // The uid is removed from the fans collection if present, otherwise from the recent one,
        // so deselecting clears whichever list recorded it.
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
            fragment.recentFra.adapter.toggleItemSelected(user.uid);
        }
        ShareNineVcallFragment.refreshSelectedState(fragment);
        // Recorded as a recent selection even when the user was already selected.
        ShareNineVcallFragment.recentSelectedUids.add(user.uid);
    }

    @Override
    public void onCountLoaded(int count) {
        // 总数在此不使用
    }
}
