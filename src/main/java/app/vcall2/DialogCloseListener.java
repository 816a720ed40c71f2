/*
 * When the hint dialog closes, tells the holder's manager that the hint is no longer showing and
 * clears the holder's dialog reference.
 */
package app.vcall2;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.vcall.host.HostVCallApplyHintView;

public class DialogCloseListener implements BaseDialog.CloseListener
{
    public final HostVCallApplyHintView holder;

    public DialogCloseListener(HostVCallApplyHintView holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClose(BaseDialog dialog)
    {
        holder.manager.setHintShowing(false);
        holder.dialog = null;
    }
}
