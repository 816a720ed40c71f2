/*
 * Click handler for a three-button dialog: jjrrvv reports code 1 with value 4, jjrrtt reports code
 * 1 with value 3, each then dismisses, and jjrruu only dismisses.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import com.highlive.live.R;

import app.listener2.Callback;

public class ThreeChoiceClickListener implements View.OnClickListener {

    public final Callback callback;
    public final Dialog dialog;

    public ThreeChoiceClickListener(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The callback is called unchecked, so it must be non-null; it runs before dismiss, and
        // other ids do nothing.
        if (vid == R.id.jjrrvv) {
            callback.onResult(1, 4);
            dialog.dismiss();
        } else if (vid == R.id.jjrrtt) {
            callback.onResult(1, 3);
            dialog.dismiss();
        } else if (vid == R.id.jjrruu) {
            dialog.dismiss();
        }

    }
}
