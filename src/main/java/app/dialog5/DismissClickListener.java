/*
 * Click handler that dismisses its share panel dialog, whichever view was clicked.
 */
package app.dialog5;

import android.view.View;

public class DismissClickListener implements View.OnClickListener  {
    public final SharePanelDialog dialog;

    public DismissClickListener(SharePanelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
