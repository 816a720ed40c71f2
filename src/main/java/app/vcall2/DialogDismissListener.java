/*
 * Does the same reset as the close listener for dismiss events: the manager's hint-showing flag is
 * set to false and holder.dialog is set to null.
 */
package app.vcall2;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.vcall.host.HostVCallApplyHintView;

public class DialogDismissListener implements BaseDialog.DismissListener
{
    public final HostVCallApplyHintView holder;

    public DialogDismissListener(HostVCallApplyHintView holder)
    {
        this.holder = holder;
    }

    @Override
    public void onDismiss(BaseDialog dialog)
    {
        holder.manager.setHintShowing(false);
        holder.dialog = null;
    }
}
