/*
 * On click, signs the current account out, flushes stored preferences and then shows a
 * confirmation dialog. The negative button, the positive button and the dismissal each have their
 * own listener class.
 */
package app.live.ui;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.session.SessionHelper;
import live.room.AccountBindActivity;
import app.net3.UserManager;

public class ConfirmDialogClickListener implements android.view.View.OnClickListener {
    public final AccountBindActivity activity;

    public ConfirmDialogClickListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        // Sign-out and flush happen before the dialog appears, so they take effect whichever
        // button the user later picks.
        SessionHelper.signOut(UserManager.instance.getAccount().getUid());
        PrefsStore.getInstance(AppRuntime.getContext()).flush();
        // Shared between the positive button and the dismiss listener
        boolean[] handled = new boolean[1];
        com.hl.security.util.CustomAlertDialog.Builder dialogBuilder =
                new com.hl.security.util.CustomAlertDialog.Builder(activity);
        dialogBuilder.setTitle2(com.highlive.live.R.string.aaxxgg);
        dialogBuilder.setNegativeButton(com.highlive.live.R.string.aallee, new DialogDismissListener2(activity));
        dialogBuilder.setPositiveButton(com.highlive.live.R.string.ffoocc, new ConfirmDialogListener(activity, handled));
        // The dismiss listener is set on the dialog that createAndShow returns, so it is attached
        // only after the dialog is already showing.
        dialogBuilder.createAndShow(true).dismissListener = new DialogDismissListener3(activity, handled);
        activity.reportEvent(11);
    }
}
