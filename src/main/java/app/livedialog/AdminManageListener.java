/*
 * Handles the admin manage dialog's choice for the user held in ReportHelper. When no load is in
 * progress and isAdmin is true, it builds and shows a dialog whose callbacks go to a
 * ReportCallbackAdapter, and keeps that dialog in the helper's progressDialog. Otherwise it
 * dismisses the helper's dialog, if there is one, and sends a ManagerMsgContent marked as the
 * user's own. ReportHelper.notifyCallback runs last in both cases.
 */
package app.livedialog;

import android.app.Activity;

import app.msg.MessageDispatcher;
import app.net3.UserManager;
import app.text.TextDecoder;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.user.admin.dialog.AdminManageDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.msgcontent.ManagerMsgContent;
import com.tallavik.immsgmodel.BaseContent;

public class AdminManageListener implements AdminManageDialog.ManageListener {
    public final ReportHelper host;

    public AdminManageListener(ReportHelper helper) {
        this.host = helper;
    }

    @Override
    public void onManage(boolean isAdmin) {
        if (!host.loading && isAdmin) {
            // host.context must be an Activity here, or the cast throws ClassCastException.
            Activity act = (Activity) host.context;
            ReportCallbackAdapter cb = new ReportCallbackAdapter(host, isAdmin);
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(act);
            builder.title = TextDecoder.decode("", "");
            // The width converts 310 dp to pixels for the current display.
            builder.setLayout(R.layout.llyy, DisplayUtils.dpToPx(310.0F), -2);
            builder.dialogCallbackListener = cb::onDialogCallback;
            host.progressDialog = builder.build();
            host.progressDialog.show();
        } else {
            if (host.dialog != null) {
                host.dialog.dismiss();
            }
            // The last argument is 2 whenever loading is set and 1 otherwise, so only isAdmin
            // false with no load sends 1.
            BaseContent msg = new ManagerMsgContent(UserManager.instance.getUserId(), "",
                    host.targetId, "", host.targetName, isAdmin, host.loading ? 2 : 1);
            msg.setIsMine(true);
            MessageDispatcher.getInstance().send(msg);
        }
        ReportHelper.notifyCallback(host);
    }
}
