package app.inputpanel;

import android.text.Editable;
import android.text.TextWatcher;

import app.bonuschest.BonusChestDialog;

/**
 * Checks the typed amount against the balance and the limit as it changes (BonusChestDialog.checkAmountLimit marks the
 * input and turns the submit button on or off).
 */
public class AmountInputWatcher implements TextWatcher {

    public final BonusChestDialog panel;

    public AmountInputWatcher(BonusChestDialog panel) {
        this.panel = panel;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        panel.checkAmountLimit(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
