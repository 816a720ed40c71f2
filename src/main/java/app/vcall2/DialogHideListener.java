/*
 * Does the same reset for hide events, so a close, dismiss or hide each leaves the holder with no
 * dialog and the hint marked as not showing.
 */
package app.vcall2;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.vcall.host.HostVCallApplyHintView;

public class DialogHideListener implements BaseDialog.HideListener
{
    public final HostVCallApplyHintView holder;

    public DialogHideListener(HostVCallApplyHintView holder)
    {
        this.holder = holder;
    }

    @Override
    public void onHide(BaseDialog dialog)
    {
        holder.manager.setHintShowing(false);
        holder.dialog = null;
    }
}
