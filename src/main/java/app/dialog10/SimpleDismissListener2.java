/*
 * Click handler that only dismisses its dialog, which must be non-null when clicked.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class SimpleDismissListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public SimpleDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
