/*
 * On dialog dismissal, hides the owner panel's hint through its hint manager when one is set, then
 * clears the panel's dialog reference.
 */
package app.vcall2;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

public class HintDismissListener implements BaseDialog.DismissListener {
    public final HostVCallInvitePanel owner;
    public HintDismissListener(HostVCallInvitePanel o){this.owner=o;}
    @Override public void onDismiss(BaseDialog dialog){ HostVCallHintManage manage=owner.hintManager; if(manage!=null) manage.setHintVisible(false); owner.dialog=null; }
}
