/*
 * Shows a toast from R.string.aakkrr, formatted with 200, after any edit that leaves the owner
 * ContactInputView's addressEdit at 200 or more characters.
 */
package app.live.ui5;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import app.AppRuntime;
import app.form.ContactInputView;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;

import com.highlive.live.R;

public class DescriptionLengthWatcher implements TextWatcher {
    public final ContactInputView owner;

    public DescriptionLengthWatcher(ContactInputView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length comes from owner.addressEdit, not from s, so addressEdit decides whatever
        // view this watcher is attached to. Each change at 200 or above repeats the toast.
        if (owner.addressEdit.getText().toString().length() >= 200) {
            ToastCompat.showToast(AppRuntime.application, ResourceHelper.getInstance().
                    getFormattedString(R.string.aakkrr, 200), Toast.LENGTH_SHORT);
        }
    }
}
