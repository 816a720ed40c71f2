/*
 * Handles taps in an apply-user list for a host invite panel. Avatar taps close the panel's dialog
 * and open a user card on the host fragment. Action taps first pass two guard checks, each of
 * which shows a toast and stops. Then the fragment's vcall control decides whether the user may
 * apply, and only a yes turns applying on in the panel.
 */
package com.valnelor.video.chat.vcall.host;

import android.text.TextUtils;
import android.widget.Toast;

import app.AppRuntime;
import app.net3.UserManager;
import app.util8.ToastCompat;
import app.vcall.ui.ApplyUserAdapter;
import live.feed.ItemInfo;

import com.highlive.live.R;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import app.live.room.LiveHostFragment;

/**
 * Apply-list action listener for {@link HostVCallInvitePanel}: avatar clicks open the user card,
 * action clicks enable applying when the vcall control accepts the user.
 */
public class HostVCallApplyCallback implements ApplyUserAdapter.ApplyActionListener {

    public final HostVCallInvitePanel owner;

    public HostVCallApplyCallback(HostVCallInvitePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAvatarClick(GroupLiveApplyOrCancelData.ApplyUserInfo user) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        ItemInfo info = new ItemInfo(user.userId, user.userName, user.userAvatar, null, 2, 0);
        TextUtils.equals(user.userId, UserManager.instance.getUserId());
        if (owner.host != null) {
            ((LiveHostFragment) owner.host).showCard(info);
        }
    }

    @Override
    public void onActionClick(GroupLiveApplyOrCancelData.ApplyUserInfo user) {
        // A panel that already has applying enabled only gets a toast, so setApplyEnabled(true) is
        // reached only while applying is off.
        if (owner.applyEnabled) {
            ToastCompat.showResToast(AppRuntime.application, R.string.aauudd, Toast.LENGTH_SHORT);
            return;
        }
        if (owner.roomType == 8 && owner.applyStatus == 1) {
            ToastCompat.showResToast(AppRuntime.application, R.string.ffiipp, Toast.LENGTH_SHORT);
            return;
        }
        if (owner.host != null) {
            BaseVcallControl ctrl = ((LiveHostFragment) owner.host).vcallControl;
            // A missing control counts as a refusal and leaves the panel unchanged.
            boolean canApply = ctrl != null && ctrl.canApply(user);
            if (canApply) {
                owner.setApplyEnabled(true);
            }
        }
    }
}
