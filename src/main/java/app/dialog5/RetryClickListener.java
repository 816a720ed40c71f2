/*
 * Click listener that calls dismissDialog on its RecordController for any click; ViewBinder
 * attaches it to the status text.
 */
package app.dialog5;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final RecordController owner;

    public RetryClickListener(RecordController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismissDialog();
    }
}
