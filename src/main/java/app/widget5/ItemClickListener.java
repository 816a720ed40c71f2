/*
 * Click handler for one item that reports its fixed view and position to the owner's listener. The
 * listener is read at click time, so one set later still gets clicks.
 */
package app.widget5;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ItemGroupView owner;
    public final View view;
    public final int position;

    public ItemClickListener(ItemGroupView owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.onItemClickListener != null) {
            this.owner.onItemClickListener.onItemClick(this.owner, this.view, this.position);
        }
    }
}
