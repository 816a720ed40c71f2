/*
 * Click handler that maps each known button id to a callback result and then dismisses the dialog;
 * unknown ids return without dismissing.
 */
package app.dialog10;

import android.app.Dialog;
import android.view.View;

import com.highlive.live.R;

import app.listener2.Callback;

import java.util.List;

public class ListItemClickListener implements View.OnClickListener {

    public final Callback callback;
    public final List list;
    public final Dialog dialog;

    public ListItemClickListener(Callback callback, List list, Dialog dialog) {
        this.callback = callback;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The first three ids pass list elements 0, 1 and 2 with code 1, so the list needs at
        // least three entries or get throws IndexOutOfBoundsException.
        if (vid == R.id.eeddyy) {
            callback.onResult(1, list.get(0));
        } else if (vid == R.id.eeddzz) {
            callback.onResult(1, list.get(1));
        } else if (vid == R.id.eeeeaa) {
            callback.onResult(1, list.get(2));
        } else if (vid ==  R.id.eeddxx) {
            // eeddxx reports code 1 and eeeebb reports code 2, each with an empty string payload.
            callback.onResult(1, "");
        } else if (vid ==  R.id.eeeebb) {
            callback.onResult(2, "");
        } else if (vid ==  R.id.hhffnn) {
            // only dismiss
        } else {
            return;
        }
        dialog.dismiss();
    }
}
