/*
 * Shows a toast from R.string.aakkrr, formatted with 1000, whenever the watched LMEditText holds
 * 1000 or more characters after an edit; the other two TextWatcher callbacks do nothing.
 */
package app.live.ui5;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import app.AppRuntime;
import app.form.VerifyActivity;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;

public class ContentLengthWatcher implements TextWatcher {
    public final VerifyActivity owner;
    public final LMEditText editText;

    public ContentLengthWatcher(VerifyActivity owner, LMEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is read from editText rather than from the Editable s, and the check runs
        // after every change. Each keystroke or deletion that leaves 1000 or more characters, e.g.
        // 1000 or 1001, shows the toast again, while 999 shows nothing.
        if (editText.getText().toString().length() >= 1000) {
            ToastCompat.showToast(AppRuntime.application, ResourceHelper.getInstance().
                    getFormattedString(R.string.aakkrr, 1000), Toast.LENGTH_SHORT);
        }
    }
}
