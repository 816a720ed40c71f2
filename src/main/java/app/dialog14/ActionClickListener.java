/*
 * A click on the view it is attached to closes the owning RequestDialog through its
 * dismissDialog().
 */
package app.dialog14;

import android.view.View;

/** The RequestDialog's close button: closes the dialog. */
public class ActionClickListener implements View.OnClickListener {
    public final RequestDialog owner;

    public ActionClickListener(RequestDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismissDialog();
    }
}
