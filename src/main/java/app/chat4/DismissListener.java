/*
 * When the dialog closes, clears the popup holder's owner's alertDialog reference so it no longer
 * points at a dismissed dialog.
 */
package app.chat4;

import android.content.DialogInterface;

import app.chat4.FamilyListActivity.PopupHolder;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final PopupHolder holder;
    public DismissListener(PopupHolder h){
        holder = h;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.owner.alertDialog = null;
    }
}
