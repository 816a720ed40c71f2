/*
 * Passes each click on to the owning adapter's clickListener. The listener is read at click time,
 * so one set later still works, and a null listener drops the click.
 */
package app.cardfeed;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {

    public final TaskAdapter2 owner;

    public ClickForwarder(TaskAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(v);
        }
    }
}
