/*
 * Click handler that dismisses the ThemedDialog it was built with; the dialog must be non-null.
 */
package ui.dialog;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final ThemedDialog dialog;

    public DialogDismissListener(ThemedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
