/*
 * Turns a view click into a result of code 1 with null data on the given callback, and ignores
 * clicks when no callback was supplied.
 */
package ui.dialog;

import android.view.View;

import app.listener2.Callback;

public class ActionClickListener implements View.OnClickListener {
    public final Callback listener;

    public ActionClickListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Callback listener = this.listener;
        if (listener != null) {
            listener.onResult(1, null);
        }
    }
}
