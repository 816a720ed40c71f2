/*
 * Click listener that dismisses the VideoSharePlayerDialog it was built with, whichever view was
 * clicked.
 */
package app.dialog5;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final VideoSharePlayerDialog dialog;

    public DismissClickListener2(VideoSharePlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
