/*
 * Handles the confirm button of an account-bind dialog. It first marks the shared confirmed array
 * so the paired dismiss listener knows the user confirmed. It then routes to qaStart or
 * privacyStatus, based on SDK readiness and the user's login type code.
 */
package app.live.ui;

import android.content.DialogInterface;

import com.hl.live.utils.CommonsSDK;

import app.text.KeyDecoder;
import app.lang.KeyCombiner;
import app.logging.FileLogger;
import app.net3.UserManager;
import live.room.AccountBindActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

	public final AccountBindActivity host;
	public final boolean[] confirmed;

	public ConfirmDialogListener(AccountBindActivity host, boolean[] confirmed) {
		this.host = host;
		this.confirmed = confirmed;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This is set before any branching, so the dismiss listener sees the confirmation even on
		// the early qaStart path.
		confirmed[0] = true;
		if (!CommonsSDK.isReady()) {
			AccountBindActivity.qaStart(host);
			return;
		}
		int currentSetting = UserManager.instance.getUser().loginType.typeCode;
		// Type 101 goes to privacyStatus only when the remote setting equals 1, which is also the
		// fallback value passed. Type 105 always goes there. Every other type goes to qaStart.
		if (currentSetting == 101) {
			int configValue = app.config10.RemoteConfig.getInt(KeyDecoder.decode("", ""),
					KeyDecoder.decode("", ""), 1);
			boolean shouldProceed = configValue == 1;
			FileLogger.logMessage(KeyCombiner.combine("", ""), KeyCombiner.combine("", "") + shouldProceed);
			if (shouldProceed) {
				AccountBindActivity.privacyStatus(host, currentSetting);
			} else {
				AccountBindActivity.qaStart(host);
			}
		} else if (currentSetting == 105) {
			AccountBindActivity.privacyStatus(host, currentSetting);
			return;
		} else {
			AccountBindActivity.qaStart(host);
		}
	}
}
