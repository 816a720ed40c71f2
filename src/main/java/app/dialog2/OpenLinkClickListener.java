/*
 * On a tap, opens the dialog's linkUrl in WebActivity and dismisses the dialog. An empty or null
 * linkUrl makes the tap do nothing, and the dialog stays open.
 */
package app.dialog2;

import android.text.TextUtils;
import android.view.View;

import app.launch.WebActivity;

public class OpenLinkClickListener implements View.OnClickListener {

    public final InfoDialog.ImageDialog dialog;

    public OpenLinkClickListener(InfoDialog.ImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.linkUrl)) {
            WebActivity.startWithHeader(dialog.getContext(), dialog.linkUrl, false);
            dialog.dismiss();
        }
    }
}
