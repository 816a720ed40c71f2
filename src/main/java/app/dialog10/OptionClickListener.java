/*
 * Maps clicks on three option views to a result through the callback and dismisses the dialog; a
 * fourth view only dismisses.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import com.highlive.live.R;

import app.listener2.Callback;
import util.strings.StringDecoder;

public class OptionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Callback callback;

    public OptionClickListener(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view id not matched below are ignored and leave the dialog showing.
        int i = v.getId();
        // Each option reports code 1 with its own decoded string, so the callback must be non-null
        // for these views.
        if (i == R.id.ccbbbb) {
            callback.onResult(1, StringDecoder.decodeString("", ""));
            dialog.dismiss();
        } else if (i == R.id.ccbbcc) {
            callback.onResult(1, StringDecoder.decodeString("", ""));
            dialog.dismiss();
        } else if (i == R.id.ccbbdd) {
            callback.onResult(1, StringDecoder.decodeString("", ""));
            dialog.dismiss();
        } else if (i == R.id.ccbbaa) {
            dialog.dismiss();
        }
    }
}
