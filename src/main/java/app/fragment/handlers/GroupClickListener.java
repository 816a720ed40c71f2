/*
 * Handles a click on the group entry of GroupFra by choosing an action from the fragment's
 * groupInfo. When sent is 1 it opens the group invite screen with a GroupDetailBo whose pageSize
 * comes from retries. When sent is 2 and label is non-empty it opens a web page for that label.
 * When sent is 0 and limit is 1 it shows a two-button confirmation dialog. Nothing happens while
 * the host activity is not alive; otherwise famLoaded is set, and GroupEventHandler later reads it
 * before rebinding.
 */
package app.fragment.handlers;

import android.text.TextUtils;
import android.view.View;

import app.assets.ResourceHelper;
import app.invite.GroupInviteActivity;
import app.launch.WebActivity;
import app.userlist2.Metrics;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.fra.GroupFra;

public class GroupClickListener implements View.OnClickListener {
    public final GroupFra groupFra;

    public GroupClickListener(GroupFra fra) {
        groupFra = fra;
    }

    @Override
    public void onClick(View v) {
        if (!groupFra.isActivityAlive()) {
            return;
        }
        // Set even when groupInfo is null, so a later Tally result of 231 in GroupEventHandler can
        // rebind the fams once.
        groupFra.famLoaded = true;
        Metrics info = groupFra.groupInfo;
        if(info != null) {
            if (info.sent == 1) {
                GroupDetailBo bo = new GroupDetailBo();
                bo.pageSize = groupFra.groupInfo.retries;
                GroupInviteActivity.launchWithDetail(groupFra.hostActivity, bo);
            } else if (info.sent == 2 && !TextUtils.isEmpty(info.label)) {
                WebActivity.startWithHeader(groupFra.hostActivity, groupFra.groupInfo.label, true);
            } else {
                info = groupFra.groupInfo;
                if ((info.sent == 0 && info.limit == 1)) {
                    // Allows at most one dialog: if the one kept in securityHelper is still
                    // showing, the click returns here and also skips the state log at the end.
                    if(groupFra.securityHelper != null && groupFra.securityHelper.isShowing()) {
                        return;
                    }
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(groupFra.hostActivity);
                    String message = ResourceHelper.getInstance().getString(R.string.aakkyy);
                    builder.params.message = message;
                    builder.setPositiveButton(ResourceHelper.getInstance().getString(R.string.ccllnn).toUpperCase()
                            , new GroupDismissConfirm(groupFra));
                    builder.setNegativeButton(ResourceHelper.getInstance().getString(R.string.aallee).toUpperCase()
                            , new GroupDialogDismiss(groupFra));
                    CustomAlertDialog dialog = builder.create();
                    // Kept on the fragment so the showing check above finds this dialog on the
                    // next click.
                    groupFra.securityHelper = dialog;
                    dialog.dismissListener = new GroupDismissListener(groupFra);
                    dialog.show();
                }
            }
        }
        // Logged for every click that got past the early returns, including when groupInfo is null
        // or no branch matched.
        GroupFra.logStateChange((byte) 2);
    }
}
