/*
 * Caps the dialog's input field at 120 characters: longer text is cut to its first 120, the caret
 * is moved to the end, and a toast is shown.
 */
package app.selvitec.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.live.boost.uplive.UpLiveSelviTecDialog;

public class InputLengthLimiter implements TextWatcher {

    public final UpLiveSelviTecDialog dialog;

    public InputLengthLimiter(UpLiveSelviTecDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence != null && charSequence.length() > 120) {
            final String sub = charSequence.toString().substring(0, 120);
            // setText fires onTextChanged again, but with exactly 120 characters the check fails,
            // so there is no loop. Pasting 125 characters keeps the first 120.
            dialog.inputEdit.setText(sub);
            dialog.inputEdit.setSelection(120);
            String string = ResourceHelper.getInstance().getString(R.string.aabbkk);
            dialog.showToast(string);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
