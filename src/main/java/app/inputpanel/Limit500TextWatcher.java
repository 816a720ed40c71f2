/*
 * Checks the second field's text after each edit: a value over 500 shows the bbddll error through
 * the dialog and gives secondInput the error color; any other number restores the normal color.
 */
package app.inputpanel;

import android.text.Editable;
import android.text.TextWatcher;

import app.bonuschest.BonusChestDialog;

import com.highlive.live.R;

/**
 * 数值超过 500 时提示 bbddll 并将输入框标为错误色。
 */
public class Limit500TextWatcher implements TextWatcher {

    public final BonusChestDialog panel;

    public Limit500TextWatcher(BonusChestDialog panel) {
        this.panel = panel;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        String str2 = editable.toString();
        try {
            // Empty or non-numeric text, or a number beyond int range, throws and is only logged,
            // so the color stays as it was; for example 501 sets the error color, 500 the normal
            // one, and an empty field changes nothing.
            if (Integer.parseInt(str2) > 500) {
                panel.showError(R.string.bbddll);
                if (panel.secondInput != null) {
                    panel.secondInput.setTextColor(BonusChestDialog.COLOR_ERROR);
                }
            } else if (panel.secondInput != null) {
                panel.secondInput.setTextColor(BonusChestDialog.COLOR_NORMAL);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
