/*
 * Handles confirm on the account settings input dialog: it closes the dialog, reads the typed
 * text, and either shows a toast for empty input or records the text as an event and echoes it in
 * a toast.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import app.core2.ReportLogger;
import app.launch.AccountSettingsActivity;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

public class ConfirmInputClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;
    public ConfirmInputClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.userInfo.dismiss();
        AccountSettingsActivity activity = this.activity;
        // Trimmed and uppercased, so " ab1 " becomes "AB1"; input of only spaces counts as empty.
        String input = activity.inputField.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(input)) {
            ToastCompat.showToast(activity, StringDecoder.decode("", ""), 0);
        } else {
            ReportLogger.recordEvent(input);
            ToastCompat.showToast(activity, StringDecoder.decode("", "") + input, 0);
        }
    }
}
