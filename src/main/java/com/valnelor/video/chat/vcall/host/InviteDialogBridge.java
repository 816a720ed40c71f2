package com.valnelor.video.chat.vcall.host;

public class InviteDialogBridge implements HostVCallAndInviteDialog.HostInviteDismissListener {
    public final HostVCallAndInviteDialog outer;

    public InviteDialogBridge(HostVCallAndInviteDialog outer) {
        this.outer = outer;
    }
}
