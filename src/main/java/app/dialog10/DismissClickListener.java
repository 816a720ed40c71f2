/*
 * A click listener that just dismisses its dialog, which must be non-null at click time.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
