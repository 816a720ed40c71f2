package app.dialog5;

import android.view.View;

// The share panel's close button: the panel goes and its owner hears that it was cancelled.
public class SharePanelCloseClickListener implements View.OnClickListener {
    public final SharePanelDialog dialog;

    public SharePanelCloseClickListener(SharePanelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel(null);
        }
    }
}
