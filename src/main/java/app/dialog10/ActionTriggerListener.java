/*
 * Click handler that reports result code 3 with no payload to an optional callback; a null
 * callback makes the click do nothing.
 */
package app.dialog10;

import android.view.View;

import app.listener2.Callback;

public class ActionTriggerListener implements View.OnClickListener {
    public final Callback callback;

    public ActionTriggerListener(Callback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        if (this.callback != null) {
            this.callback.onResult(3, null);
        }
    }
}
