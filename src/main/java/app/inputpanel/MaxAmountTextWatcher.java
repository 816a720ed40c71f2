/*
 * Watches the amount field of a BonusChestDialog and, after each edit, colors the field's first
 * input as an error when the typed whole number exceeds 500, or as normal otherwise.
 */
package app.inputpanel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.bonuschest.BonusChestDialog;

import com.highlive.live.R;

public class MaxAmountTextWatcher implements TextWatcher {
    public final BonusChestDialog box;

    public MaxAmountTextWatcher(BonusChestDialog box) {
        this.box = box;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        } else {
            String text = editable.toString();

            try {
                // For example, "501" shows the error string and turns the text COLOR_ERROR, while
                // "500" turns it COLOR_NORMAL. An empty or non-numeric text throws and leaves the
                // color unchanged.
                int amount = Integer.parseInt(text);
                if (amount > 500) {
                    box.showError(R.string.bbddjj);
                    // The color change is skipped when the dialog has no first input.
                    EditText input = box.firstInput;
                    if (input != null)
                        input.setTextColor(BonusChestDialog.COLOR_ERROR);
                } else {
                    EditText input = box.firstInput;
                    if (input != null)
                        input.setTextColor(BonusChestDialog.COLOR_NORMAL);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
}
