package app.ui9;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Watches the input field of an InputDialog: its submit button is enabled only while there is text. */
public class ChargeLauncherListener implements TextWatcher {
    public final InputDialog dialog;

    public ChargeLauncherListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dialog.submitButton != null) {
            dialog.submitButton.setEnabled(!TextUtils.isEmpty(s == null ? null : s.toString().trim()));
        }
    }
}
