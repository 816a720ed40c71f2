/*
 * Turns a click in an EggPoolView into a product selection on the dialog behind the pool's
 * listener. The listener must be a MultiCallbackAdapter whose target is an ErrorHandler. The click
 * is dropped unless that handler has a productListener and a selected item that is a Product. When
 * hasNoReason is true the dialog is dismissed first; productListener receives the product in both
 * cases.
 */
package app.gift;

import android.view.View;

import app.chat.model.Product;
import app.chat.send.ErrorHandler;
import app.fragment.MultiCallbackAdapter;

public class ItemClickListener implements View.OnClickListener {

    public final EggPoolView owner;

    public ItemClickListener(EggPoolView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EggPoolView.EggPoolListener listener = owner.listener;
        if (listener == null) return;

        ErrorHandler dialogHost = (ErrorHandler)
                ((MultiCallbackAdapter) listener).target;
        if (dialogHost.productListener == null || dialogHost.selectedItem == null) return;
        if (!(dialogHost.selectedItem instanceof Product)) return;

        Product egg = (Product) dialogHost.selectedItem;
        if (egg.hasNoReason()) {
            dialogHost.dismiss();
        }
        dialogHost.productListener.onProductSelected(egg);
    }
}
