package app.dialog5;

import android.view.View;

// Takes the taps on the share panel's loading cover, so that nothing under it is pressed while a share starts.
public class SharePanelLoadingClickListener implements View.OnClickListener {
    public final SharePanelDialog dialog;

    public SharePanelLoadingClickListener(SharePanelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
