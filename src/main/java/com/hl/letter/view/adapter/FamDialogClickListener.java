/*
 * Handles a click on the family header of FamilyListActivity and chooses an action from the
 * owner's familyInfo. A sent value of 1 opens GroupInviteActivity. A sent value of 2 with a
 * non-empty label opens that label in WebActivity. A sent value of 0 with limit 1 shows a
 * two-button dialog kept on the owner.
 */
package com.hl.letter.view.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import app.chat4.DismissAndRequestListener;
import app.chat4.DismissDialogListener;
import app.chat4.DismissListener;
import app.chat4.FamilyListActivity;
import app.chat4.FamilyListActivity.PopupHolder;
import app.invite.GroupInviteActivity;
import app.launch.WebActivity;
import app.userlist2.Metrics;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.CustomAlertDialog;

public class FamDialogClickListener implements View.OnClickListener {
    public final MyFamAdapter adapter;

    public FamDialogClickListener(MyFamAdapter myFamAdapter) {
        adapter = myFamAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            PopupHolder powerListener = (PopupHolder) adapter.listener;
            // This is set before any branch, so the flag is raised even when no action below is
            // taken.
            powerListener.owner.needsRefresh = true;
            Metrics familyInfo = powerListener.owner.familyInfo;
            if(familyInfo != null) {
                if (familyInfo.sent == 1) {
                    GroupDetailBo groupDetailBo = new GroupDetailBo();
                    // The invite screen gets retries through the pageSize field of a new
                    // GroupDetailBo; no other field of it is filled here.
                    groupDetailBo.pageSize = powerListener.owner.familyInfo.retries;
                    GroupInviteActivity.launchWithDetail(powerListener.owner, groupDetailBo);
                } else if (familyInfo.sent == 2 && !TextUtils.isEmpty(familyInfo.label)) {
                    WebActivity.startWithHeader(powerListener.owner, powerListener.owner.familyInfo.label, true);
                } else {
                    Metrics familyInfo2 = powerListener.owner.familyInfo;
                    // Any other sent and limit combination takes no action apart from the stat
                    // report below.
                    if (familyInfo2.sent == 0 && familyInfo2.limit == 1) {
                        Dialog alertDialog = powerListener.owner.alertDialog;
                        // Returns early, also skipping the stat report, so repeated clicks cannot
                        // stack a second dialog over the one already showing.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            return;
                        }
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(powerListener.owner);
                        String message = ResourceHelper.getInstance().getString(R.string.aakkyy);
                        builder.params.message = message;
                        builder.setPositiveButton(ResourceHelper.getInstance().getString(R.string.ccllnn).toUpperCase(), new DismissAndRequestListener(powerListener));
                        builder.setNegativeButton(ResourceHelper.getInstance().getString(R.string.aallee).toUpperCase(), new DismissDialogListener(powerListener));
                        // Storing the dialog on the owner is what lets the check above find it on
                        // later clicks. The button and dismiss listeners all share this
                        // PopupHolder.
                        powerListener.owner.alertDialog = builder.create();
                        powerListener.owner.alertDialog.dismissListener = new DismissListener(powerListener);
                        powerListener.owner.alertDialog.show();
                    }
                }
            }
            // This is reached on every path except the early return, including when familyInfo is
            // null.
            FamilyListActivity.reportHeaderStat((byte) 2);
        }
    }
}
