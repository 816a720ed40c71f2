/*
 * Closes the given dialog when its view is clicked.
 */
package dialog;

import android.view.View;

import app.pet.listener.RendaBexMatchDialog;

public class DismissClickListener implements View.OnClickListener {
    public final RendaBexMatchDialog dialog;

    public DismissClickListener(final RendaBexMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
