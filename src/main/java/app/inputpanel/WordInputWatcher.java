package app.inputpanel;

import android.text.Editable;
import android.text.TextWatcher;

import app.bonuschest.BonusChestDialog;

/**
 * Keeps the word input on one line of text: the enter key submits (SubmitOnEnterListener), so a line break that is
 * typed or pasted is taken out.
 */
public class WordInputWatcher implements TextWatcher {

    public final BonusChestDialog panel;

    public WordInputWatcher(BonusChestDialog panel) {
        this.panel = panel;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        for (int i = editable.length() - 1; i >= 0; i--) {
            if (editable.charAt(i) == '\n') {
                editable.delete(i, i + 1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
