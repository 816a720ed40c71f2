/*
 * Click handler for a two-button dialog: the bbpprr button reports code 1 with value 1 and then
 * dismisses, and the bbppqq button only dismisses.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import com.highlive.live.R;

import app.listener2.Callback;

public class ChoiceOneClickListener implements View.OnClickListener {

    public final Callback callback;
    public final Dialog dialog;

    public ChoiceOneClickListener(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The callback is called unchecked, so it must be non-null; it runs before dismiss, and
        // views with other ids do nothing.
        if (vid == R.id.bbpprr) {
            callback.onResult(1, 1);
            dialog.dismiss();
        } else if (vid == R.id.bbppqq) {
            dialog.dismiss();
        }

    }
}
