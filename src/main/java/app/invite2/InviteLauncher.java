/*
 * Reports an invite event and then opens LoginActivity2 with the fixed arguments 2 and 16 and the
 * invite message, substituting defaultText when the message is null or empty. The dialog's own
 * click handler only dismisses it.
 */
package app.invite2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.login7.LoginActivity2;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;

public class InviteLauncher extends SafeDialog implements View.OnClickListener {
    public static final String defaultText = StringDecoder.decode("","");
    static {
        StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("",""); StringDecoder.decode("","");StringDecoder.decode("","");
    }

    protected InviteLauncher() { super(null); }

    /**
     * Does nothing unless the activity is non-null and still alive. The message doubles as the
     * event id: "42" reports event 42, while a non-numeric or null message makes parseInt throw,
     * and the id stays 0.
     */
    public static void launchInvite(Activity dlg, String curInviteMsg) {
        if (null != dlg && isActivityAlive(dlg)) {
            int evt = 0;
            try {
                evt = Integer.parseInt(curInviteMsg);
            } catch (Exception ignored) {
            }
            AppUtils.reportAppEvent(evt, 3);
            LoginActivity2.startLoginActivity(dlg, 2, 16, TextUtils.isEmpty(curInviteMsg) ? defaultText : curInviteMsg, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
