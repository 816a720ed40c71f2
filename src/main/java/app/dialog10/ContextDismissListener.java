package app.dialog10;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.Objects;

import app.AppRuntime;
import app.bridge.AppNavigator;
import app.net.json.SessionHolder;
import app.zalnotro.ZalnoTroManager;
import app.ui.dialog.SafeDialog;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ClickReporter;

/**
 * Button click listener that opens the customer-service chat when started
 * from a live Activity context, then reports the menu click to statistics
 * and dismisses the dialog.
 */
public class ContextDismissListener implements View.OnClickListener {
	public final Context context;
	public final Dialog dialog;

	public ContextDismissListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (context != null && context instanceof Activity && SafeDialog.isActivityAlive((Activity) context)) {
			Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
			ZalnoTroManager.INSTANCE.openChat(context, 1);
		}
		Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
		ClickReporter.reportMainMenuClick(1, 0, 4, "", "");
		dialog.dismiss();
	}
}
