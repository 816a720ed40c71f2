/*
 * Click handler that dismisses the dialog held in a PopupViewHolder and then clears the holder's
 * reference, so later clicks do nothing.
 */
package app.dialog10;

import android.view.View;

public class ClearDialogClickListener implements View.OnClickListener {
    public final PopupViewHolder holder;

    public ClearDialogClickListener(PopupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.dialog != null) {
            this.holder.dialog.dismiss();
            this.holder.dialog = null;
        }
    }
}
