/*
 * Dialog button listener that only closes the dialog it is attached to; the three shared instances
 * differ just in kind, and every kind, including any value outside 0 to 2, takes the same dismiss
 * path.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public static final DialogDismissListener FIRST = new DialogDismissListener(0);
    public static final DialogDismissListener SECOND = new DialogDismissListener(1);
    public static final DialogDismissListener THIRD = new DialogDismissListener(2);

    public final int kind;

    public DialogDismissListener(int kind) {

        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        switch (kind) {
            case 0:
                dlg.dismiss();
                break;
            case 1:
                dlg.dismiss();
                break;
            default:
                dlg.dismiss();
        }
    }
}
