/*
 * Resets the invite panel when its hint dialog hides. The hint manager's dialog-showing flag is
 * cleared if a manager is set, and host.dialog is set to null in either case.
 */
package app.vcall2;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

public class HintDialogDismissListener implements BaseDialog.HideListener
{
    public final HostVCallInvitePanel host;

    public HintDialogDismissListener(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void onHide(BaseDialog dialog)
    {
        if(host.hintManager != null)
        {
            host.hintManager.setDialogShowing(false);
        }
        host.dialog = null;
    }
}
