/*
 * Pairs a blacklist adapter with one row view for a confirm dialog listener; it declares no
 * callback methods of its own.
 */
package app.contacts;

import android.view.View;

import app.letter.ui.BaseConfirmDialog;

public class ItemViewCallback implements BaseConfirmDialog.ConfirmListener {
    public final BlacklistAdapter owner;
    public final View view;

    public ItemViewCallback(BlacklistAdapter blacklistAdapter, View view2) {
        this.owner = blacklistAdapter;
        this.view = view2;
    }
}
