/*
 * Confirms an EggChoiceDialog: passes the checkbox's selected state plus true to the dialog's
 * choiceListener, which must be a LoginCallback, then dismisses the dialog. A null choiceListener
 * throws NullPointerException before the dismiss runs.
 */
package app.gift;

import android.view.View;

import app.dispatch.LoginCallback;
import app.widget5.LabelImageView;

public class SelectConfirmListener implements View.OnClickListener {

    public final EggChoiceDialog dialog;
    public final LabelImageView checkBox;

    public SelectConfirmListener(EggChoiceDialog dialog, LabelImageView checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        EggChoiceDialog.ChoiceListener listener = dialog.choiceListener;
        ((LoginCallback) listener).onLoginResult(
                checkBox.isSelected(),
                true);
        dialog.dismiss();
    }
}
