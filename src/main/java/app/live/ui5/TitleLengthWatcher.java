/*
 * Shows a toast from R.string.aakkrr, formatted with 30, after any edit that leaves the owner
 * NameInputView's nameEdit at 30 or more characters.
 */
package app.live.ui5;

import android.text.Editable;
import android.text.TextWatcher;

import app.AppRuntime;
import app.form.NameInputView;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;

import com.highlive.live.R;

public class TitleLengthWatcher implements TextWatcher {
    public final NameInputView owner;

    public
    TitleLengthWatcher(NameInputView paramOne) {
        this.owner = paramOne;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int i = this.owner.nameEdit.getText().toString().length();
        if (i >= 30) {
            // The duration 0 equals Toast.LENGTH_SHORT. The length is taken from nameEdit rather
            // than s, so 29 characters stay quiet while 30 or 31 show the toast.
            ToastCompat.showToast(AppRuntime.application, ResourceHelper.getInstance().getFormattedString(R.string.aakkrr, 30), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
