/*
 * Click handler on the group detail view that either shows a toast or opens a confirm dialog about
 * the group's limit. It reaches the detail activity through the adapter's listener and does
 * nothing when there is no listener or no group detail. It shows a toast when pageSize is 500, and
 * otherwise builds a CustomAlertDialog whose confirm, cancel and dismiss handlers all wrap the
 * same detail listener. The dialog is kept in the activity's limitDialog field so that a later
 * click can check whether it is still showing.
 */
package app.contacts;

import android.app.Dialog;
import android.view.View;

import app.assets.ResourceHelper;
import app.invite.ConfirmClickListener;
import app.invite.DismissClickListener;
import app.invite.DismissListener;
import app.invite.GroupDetailActivity;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.CustomAlertDialog;

public class GroupInfoClickListener implements View.OnClickListener {

    public final GroupDetailAdapter host;

    public GroupInfoClickListener(GroupDetailAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View view) {
        GroupDetailAdapter.GroupDetailListener groupDetailListener = this.host.listener;
        if (groupDetailListener != null) {
            GroupDetailActivity.DetailListener detailListener = (GroupDetailActivity.DetailListener) groupDetailListener;
            GroupDetailActivity activity = detailListener.activity;
            GroupDetailBo groupDetail = activity.groupDetail;
            if (groupDetail != null) {
                if (groupDetail.pageSize == 500) {
                    activity.showToast(R.string.eerrtt);
                } else {
                    Dialog dialog = activity.limitDialog;
                    // Only one limit dialog at a time
                    if (dialog == null || !dialog.isShowing()) {
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(detailListener.activity);
                        // The formatted value is pageSize plus 100, so a group with a pageSize of
                        // 300 shows 400.
                        String message = ResourceHelper.getInstance().getFormattedString(R.string.aallaa, detailListener.activity.groupDetail.pageSize + 100);
                        builder.params.message = message;
                        builder.setPositiveButton(ResourceHelper.getInstance().getString(R.string.ccllnn).toUpperCase(), new ConfirmClickListener(detailListener));
                        builder.setNegativeButton(ResourceHelper.getInstance().getString(R.string.aallee).toUpperCase(), new DismissClickListener(detailListener));
                        // The dialog is stored before it is shown, so the isShowing check above
                        // finds it on the next click.
                        detailListener.activity.limitDialog = builder.create();
                        CustomAlertDialog limitDialog = detailListener.activity.limitDialog;
                        limitDialog.dismissListener = new DismissListener(detailListener);
                        limitDialog.show();
                    }
                }
            }
        }
    }

}
