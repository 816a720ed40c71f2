package app.ui9;

import android.view.View;

/**
 * Close button click handler for InputDialog.
 * Hides keyboard and dismisses dialog if not submitting.
 */
public class CloseClickListener implements View.OnClickListener {
    public final InputDialog owner;

    public CloseClickListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Ignore close during submission
        if (owner.submitting) {
            return;
        }
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.hideKeyboard();
            owner.dialog.dismiss();
        }
    }
}
