/*
 * Click handler for a TabDialogFragment: the aayyoo view sets KEY_FLAG to false using the
 * fragment's context, calls launchWithPackageExtras and reports (1, 2); any other view dismisses
 * the loading dialog.
 */
package app.dialog.ui;

import app.settings3.PrefsStore;

import android.view.View;

import com.highlive.live.R;

import app.feed.handlers.ReportHelper;

import app.bridge2.PermissionUtils;

import ui.TabDialogFragment;

public class ConfirmOrDismissClickListener implements View.OnClickListener {

    public final TabDialogFragment dialog;

    public ConfirmOrDismissClickListener(TabDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null view returns early, so neither branch runs.
        if (null == v) return;
        if (v.getId() == R.id.aayyoo) {
            PrefsStore.getInstance(dialog.context).putBoolean(PrefsStore.KEY_FLAG, false);
            PermissionUtils.launchWithPackageExtras(dialog.context);
            ReportHelper.reportTwoValues(1, 2);
        } else {
            dialog.loadingDialog.dismiss();
        }
    }
}
