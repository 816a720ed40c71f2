/*
 * Closes an EggChoiceDialog when clicked. It reads the dialog's choiceListener and the checkbox
 * state, and Objects.requireNonNull throws NullPointerException before dismiss when no
 * choiceListener is set, so in that case the dialog stays open.
 */
package app.gift;

import android.view.View;

import java.util.Objects;

import app.widget5.LabelImageView;

public class DismissListener implements View.OnClickListener {

    public final EggChoiceDialog dialog;
    public final LabelImageView checkBox;

    public DismissListener(EggChoiceDialog dialog, LabelImageView checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        EggChoiceDialog.ChoiceListener listener = dialog.choiceListener;
        checkBox.isSelected();
        Objects.requireNonNull(listener);
        dialog.dismiss();
    }
}
