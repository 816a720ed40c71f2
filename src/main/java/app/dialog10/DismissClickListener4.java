/*
 * Click handler whose only effect is dismissing the dialog it was built with, with no callback.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener4 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener4(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
