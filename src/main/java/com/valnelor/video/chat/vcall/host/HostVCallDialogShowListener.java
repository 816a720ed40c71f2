/*
 * When the hint dialog appears, marks the hint as shown in the hint view's manager and then binds
 * the view's stored user and hint type.
 */
package com.valnelor.video.chat.vcall.host;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class HostVCallDialogShowListener implements BaseDialog.ShowListener {
    public final HostVCallApplyHintView hostCallbacks;

    public HostVCallDialogShowListener(HostVCallApplyHintView hostCallbacks) {
        this.hostCallbacks = hostCallbacks;
    }

    @Override
    public void onShow(BaseDialog dialog) {
        this.hostCallbacks.manager.setHintShown(true);
        HostVCallApplyHintView dialogRef = this.hostCallbacks;
        dialogRef.bindUser(dialogRef.user, dialogRef.hintType);
    }
}
