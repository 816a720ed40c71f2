/*
 * Closes the given DateTimeDialog on click, wired by its onCreate to the close view.
 */
package app.datetime;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final DateTimeDialog dialog;

    public DismissClickListener(DateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
