/*
 * When the invite panel's hint dialog shows, sets the hint manager's dialog-showing flag to true,
 * or does nothing if no manager is set. HintDialogDismissListener clears the same flag on hide.
 */
package app.vcall2;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

public class ShowHintDialogListener implements BaseDialog.ShowListener
{
    public final HostVCallInvitePanel host;

    public ShowHintDialogListener(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void onShow(BaseDialog dialog)
    {
        //展示提示的view
        if(host.hintManager != null)
        {
            host.hintManager.setDialogShowing(true);
        }
    }
}
