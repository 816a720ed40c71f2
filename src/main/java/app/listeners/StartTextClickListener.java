package app.listeners;

import android.view.View;

import com.hl.security.util.CustomAlertDialog;

import app.launch.TimeSettingActivity;

/**
 * The start-side (cancel) button of the time-range dialog: closes the dialog and keeps the range as it was.
 */
public class StartTextClickListener implements View.OnClickListener {

    public final TimeSettingActivity page;
    public final CustomAlertDialog dialog;

    public StartTextClickListener(TimeSettingActivity page, CustomAlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
