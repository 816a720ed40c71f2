/*
 * Click handler that reports code 0 with no payload; the callback is called unchecked, so it must
 * be non-null.
 */
package app.dialog10;

import android.view.View;

import app.listener2.Callback;

public class ZeroActionClickListener implements View.OnClickListener {
    public final Callback callback;

    public ZeroActionClickListener(Callback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        this.callback.onResult(0, null);
    }
}
