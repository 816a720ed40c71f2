package app.dialog14;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Enables the InputDialog's confirm button while its input field holds text (the dialog starts with it disabled). */
public class InputTextWatcher implements TextWatcher {
    public final InputDialog owner;

    public InputTextWatcher(InputDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.owner.confirmButton != null) {
            this.owner.confirmButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }
}
