/*
 * Click handler for a two-button dialog: the jjttcc button reports code 1 with value 4 and then
 * dismisses, and the jjttbb button only dismisses.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import com.highlive.live.R;

import app.listener2.Callback;

public class ChoiceClickListener implements View.OnClickListener {

    public final Callback callback;
    public final Dialog dialog;

    public ChoiceClickListener(Callback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The callback is called unchecked, so it must be non-null; it runs before dismiss, and
        // views with other ids do nothing.
        if (vid == R.id.jjttcc) {
            callback.onResult(1, 4);
            dialog.dismiss();
        } else if (vid == R.id.jjttbb) {
            dialog.dismiss();
        }
    }
}
