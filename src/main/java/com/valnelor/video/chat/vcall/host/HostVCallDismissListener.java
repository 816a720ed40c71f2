package com.valnelor.video.chat.vcall.host;

import com.lorbenix.lmdialogcomponent.BaseDialog;

import app.live.room.LiveHostFragment;

/**
 * {@link BaseDialog.CloseListener} for {@link HostVCallInvitePanel}: hides the host's dialogs,
 * resets the hint manager and clears the panel's reference to the closed dialog.
 */
public class HostVCallDismissListener implements BaseDialog.CloseListener {

    public final HostVCallInvitePanel owner;

    public HostVCallDismissListener(HostVCallInvitePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClose(BaseDialog dialog) {
        if (owner.host != null) {
            ((LiveHostFragment) owner.host).hideDialogs();
        }
        HostVCallHintManage hm = owner.hintManager;
        if (hm != null) {
            hm.setPanelShowing(false);
        }
        owner.dialog = null;
    }
}
