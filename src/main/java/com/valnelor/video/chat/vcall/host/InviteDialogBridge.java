package com.valnelor.video.chat.vcall.host;

public class InviteDialogBridge implements HostVCallAndInviteDialog.HostInviteDismissListener {
    public final HostVCallAndInviteDialog outer;
    /** The dialog that the invite result closes (the outer dialog). */
    public final HostVCallAndInviteDialog dialog;

    public InviteDialogBridge(HostVCallAndInviteDialog outer) {
        this.outer = outer;
        this.dialog = outer;
    }
}
