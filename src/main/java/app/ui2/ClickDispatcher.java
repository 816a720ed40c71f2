package app.ui2;

import android.view.View;

import app.gift.EggResultDialog;

/** Click handler shared by dialogs, chosen by kind. Kind 19: the egg result dialog's close icon closes it. */
public class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 19:
                ((EggResultDialog) target).dismiss();
                break;
            default:
                break;
        }
    }
}
