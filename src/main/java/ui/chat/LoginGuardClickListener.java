/*
 * Handles the login-guard row. An authorized user gets the invite screen straight away and the
 * menu stays open. Otherwise the fragment is told through the adapter, and the login guard is
 * updated. Two analytics events are reported on this path, and the menu is then dismissed.
 */
package ui.chat;

import android.app.Activity;
import android.view.View;

import app.net3.UserManager;
import app.util2.Analytics;
import util.strings.StringDecoder;
import app.invite2.InviteLauncher;
import app.live.room.DialogCallbackAdapter;

public class LoginGuardClickListener implements View.OnClickListener {
    public final ChatMenuDialog dialog;

    public LoginGuardClickListener(ChatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.instance.isAuthorized()) {
            int mode = ChatMenuDialog.DEFAULT_MODE;
            // The dialog's context must be an Activity for this cast.
            InviteLauncher.launchInvite((Activity) dialog.context, StringDecoder.decode("", ""));
            // Returning here skips the analytics report and the dismiss below.
            return;
        }
        ChatMenuDialog.ChatMenuListener listener = dialog.listener;
        if (listener != null) {
            DialogCallbackAdapter adapter = (DialogCallbackAdapter) listener;
            adapter.fragment.isEnabledFor(true);
            Analytics.report(5006);
            adapter.fragment.updateLoginGuard(true);
        }
        Analytics.report(1629);
        dialog.dismiss();
    }
}
