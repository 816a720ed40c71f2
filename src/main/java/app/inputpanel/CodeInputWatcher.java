/*
 * Caps the dialog's remark input at six characters. Whenever the text grows longer, it is cut to
 * its first six characters and the cursor is put back at the end.
 */
package app.inputpanel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.bonuschest.BonusChestDialog;

public class CodeInputWatcher implements TextWatcher {
    public final BonusChestDialog box;

    public CodeInputWatcher(BonusChestDialog panel) {
        this.box = panel;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String str = charSequence.toString();
        // setText calls this watcher again, but the cut text has six characters, so the second
        // pass does nothing. Example: pasting abcdefgh leaves abcdef.
        if (str.length() > 6) {
            this.box.remarkInput.setText(str.substring(0, 6));
            this.box.remarkInput.requestFocus();
            EditText editText = this.box.remarkInput;
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
