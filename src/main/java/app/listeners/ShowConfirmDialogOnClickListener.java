/*
 * Click handler that shows one alert dialog for the host NotificationActivity, using
 * securityHelper as a guard. It builds the dialog only while that field is null. The positive
 * button and the dismiss listener both reset the field.
 */
package app.listeners;

import android.view.View;

import app.launch.NotificationActivity;

import com.highlive.live.R;
import com.hl.security.util.CustomAlertDialog;

public class ShowConfirmDialogOnClickListener implements View.OnClickListener {
    public final NotificationActivity host;

    public ShowConfirmDialogOnClickListener(NotificationActivity target) {
        this.host = target;
    }

    @Override
    public void onClick(View view) {
        NotificationActivity activity = this.host;
        // A repeat click while the dialog is open does nothing, so taps do not stack dialogs.
        if (activity.securityHelper == null) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
            builder.setTitle2(R.string.hhccww);
            builder.setPositiveButton(R.string.bbxxdd, new ClearDialogPendingOnClickListener(activity));
            this.host.securityHelper = builder.create();
            // The dismiss listener is attached before show(), so closing the dialog clears the
            // guard.
            this.host.securityHelper.dismissListener = new ClearDialogOnDismissListener(activity);
            this.host.securityHelper.show();
        }
    }
}
