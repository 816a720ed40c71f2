/*
 * Click handler that branches on the clicked view's id. The aayyoo view stores false under
 * KEY_REMIND, launches through PermissionUtils and reports the pair (1, 2). Any other view
 * dismisses the host's loginDialog.
 */
package app.listeners;

import android.view.View;

import app.bridge2.PermissionUtils;
import app.settings3.PrefsStore;
import app.feed.handlers.ReportHelper;
import app.launch.WebActivity;

import com.highlive.live.R;

public class ConfirmOrDismissOnClickListener implements View.OnClickListener {
    public final WebActivity host;

    public ConfirmOrDismissOnClickListener(WebActivity target) {
        this.host = target;
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored, since getId would throw.
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.aayyoo) {
            PrefsStore.getInstance(this.host).putBoolean(PrefsStore.KEY_REMIND, false);
            PermissionUtils.launchWithPackageExtras(this.host);
            ReportHelper.reportTwoValues(1, 2);
            // Returning here leaves loginDialog open on this branch.
            return;
        }
        this.host.loginDialog.dismiss();
    }
}
