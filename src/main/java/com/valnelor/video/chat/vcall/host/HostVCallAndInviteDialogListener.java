package com.valnelor.video.chat.vcall.host;

/**
 * The host dialog as its apply page holds it: the page writes the apply state and the auto-invite switch into it,
 * and closes it when a user's card is opened.
 */
public class HostVCallAndInviteDialogListener implements HostVCallAndInviteDialog.DialogListener {
    public final HostVCallAndInviteDialog dialog;

    public HostVCallAndInviteDialogListener(HostVCallAndInviteDialog dialog) {
        this.dialog = dialog;
    }
}
