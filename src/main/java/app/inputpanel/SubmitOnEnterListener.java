/*
 * Submits the BonusChestDialog when the keyboard's send action fires or Enter is pressed down.
 */
package app.inputpanel;

import android.view.KeyEvent;
import android.widget.TextView;

import app.bonuschest.BonusChestDialog;

public class SubmitOnEnterListener implements TextView.OnEditorActionListener {
    public final BonusChestDialog box;

    public SubmitOnEnterListener(BonusChestDialog box) {
        this.box = box;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 4 is the send IME action, 66 is the Enter key code and action 0 is key-down. Returning
        // true consumes the event.
        if (actionId == 4 || (event != null && 66 == event.getKeyCode() && event.getAction() == 0)) {
            box.submit();
            return true;
        } else {
            return false;
        }
    }
}
