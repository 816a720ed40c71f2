/*
 * Click handler for a TabActivity: the aayyoo view sets KEY_FLAG to false, calls
 * launchWithPackageExtras and reports (1, 2); any other view dismisses the loading dialog.
 */
package app.dialog.ui;

import app.settings3.PrefsStore;

import android.view.View;

import com.highlive.live.R;

import ui.TabActivity;

import app.feed.handlers.ReportHelper;

import app.bridge2.PermissionUtils;

public class ConfirmClickListener implements View.OnClickListener {

    public final TabActivity dialog;

    public ConfirmClickListener(TabActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored, so neither branch runs.
        if (null == v) return;
        if (v.getId() == R.id.aayyoo) {
            PrefsStore.getInstance(dialog).putBoolean(PrefsStore.KEY_FLAG, false);
            PermissionUtils.launchWithPackageExtras(dialog);
            ReportHelper.reportTwoValues(1, 2);
        } else {
            dialog.loadingDialog.dismiss();
        }
    }
}
