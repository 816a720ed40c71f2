/*
 * Handles taps on rows of the host's apply list inside a HostVCallApplyFragment. An avatar tap
 * first dismisses the containing dialog, when a dialog listener is set, and then opens the
 * applicant's card in the live room. An action tap is refused with a toast while the fragment is
 * busy, or when displayMode is 8 and applyState is 1. Otherwise it asks the room's vcall control
 * to accept the applicant. Only a successful accept puts the fragment into its loading state.
 */
package com.valnelor.video.chat.vcall.host;

import android.text.TextUtils;

import app.net3.UserManager;
import app.AppRuntime;
import app.vcall.ui.ApplyUserAdapter;
import com.highlive.live.R;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import live.feed.ItemInfo;
import app.live.room.LiveRoomFragment2;
import app.util8.ToastCompat;

import java.util.Objects;

public class HostVCallApplyListener implements ApplyUserAdapter.ApplyActionListener {
    public final HostVCallApplyFragment fragment;

    public HostVCallApplyListener(HostVCallApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarClick(GroupLiveApplyOrCancelData.ApplyUserInfo userInfo) {
        if (this.fragment.dialogListener != null) {
            ((HostVCallAndInviteDialogListener) this.fragment.dialogListener).dialog.dismiss();
        }

        // The card is built from the applicant's id, name and avatar; the remaining constructor
        // arguments are fixed values.
        ItemInfo itemInfo = new ItemInfo(userInfo.userId, userInfo.userName, userInfo.userAvatar, null, 2, 0);

        TextUtils.equals(userInfo.userId, UserManager.instance.getUserId());

        if (this.fragment.applyHost != null) {
            LiveRoomFragment2 roomFragment2 = (LiveRoomFragment2) this.fragment.applyHost;
            roomFragment2.showCard(itemInfo);
        }
    }

    @Override
    public void onActionClick(GroupLiveApplyOrCancelData.ApplyUserInfo userInfo) {
        if (this.fragment.busy) {
            ToastCompat.show(AppRuntime.application, R.string.aauudd, 0);
            return;
        }

        if (this.fragment.displayMode == 8 && this.fragment.applyState == 1) {
            ToastCompat.show(AppRuntime.application, R.string.ffiipp, 0);
            return;
        }

        boolean approved;
        if (this.fragment.applyHost != null) {
            LiveRoomFragment2 roomFragment2 = (LiveRoomFragment2) this.fragment.applyHost;
            BaseVcallControl vcallControl = roomFragment2.vcallControl;
            // With no room fragment or no vcall control, the accept counts as failed and the
            // loading state is not shown.
            approved = vcallControl != null ? vcallControl.acceptApply(userInfo) : false;
        } else {
            approved = false;
        }

        if (approved) {
            this.fragment.setLoading(true);
            Objects.requireNonNull(this.fragment);
        }
    }
}
