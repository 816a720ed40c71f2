/*
 * Click handler that dismisses the video share dialog it was built with, whichever view was
 * clicked.
 */
package app.dialog5;

import android.view.View;

public class CloseClickListener implements View.OnClickListener  {
    public final VideoShareDialog dialog;

    public CloseClickListener(VideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
