/*
 * Click handler that only dismisses the dialog it was built with; it reports nothing and needs a
 * non-null dialog.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
