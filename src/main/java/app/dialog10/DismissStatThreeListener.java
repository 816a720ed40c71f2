package app.dialog10;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.bridge.AppNavigator;
import app.net.json.SessionHolder;
import app.util2.ClickReporter;

/**
 * Button click listener that reports menu click 3 to the main-menu
 * statistics and dismisses the dialog.
 */
public class DismissStatThreeListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissStatThreeListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
		ClickReporter.reportMainMenuClick(1, 0, 3, "", "");
		dialog.dismiss();
	}
}
