/*
 * Checks the count field's text after each edit: a value over 1000 shows the bbddkk error through
 * the dialog and gives countInput the error color; any other number restores the normal color.
 */
package app.inputpanel;

import android.text.Editable;
import android.text.TextWatcher;

import app.bonuschest.BonusChestDialog;

import com.highlive.live.R;

/**
 * 数值超过 1000 时提示 bbddkk 并将输入框标为错误色。
 */
public class Limit1000TextWatcher implements TextWatcher {

    public final BonusChestDialog panel;

    public Limit1000TextWatcher(BonusChestDialog panel) {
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
            // so the color stays as it was; for example 1001 sets the error color, 1000 the normal
            // one, and an empty field changes nothing.
            if (Integer.parseInt(str2) > 1000) {
                panel.showError(R.string.bbddkk);
                if (panel.countInput != null) {
                    panel.countInput.setTextColor(BonusChestDialog.COLOR_ERROR);
                }
            } else if (panel.countInput != null) {
                panel.countInput.setTextColor(BonusChestDialog.COLOR_NORMAL);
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
