/*
 * Receives a list result and handles it on the dialog's UI handler. A successful, non-empty
 * ListResponse whose first item is a Product is stored as giftItems. When the dialog type is
 * non-zero, that first product's id and title are then passed to updateTarget.
 */
package app.inputpanel;

import app.listener2.Callback;
import app.chat.model.Product;
import app.bonuschest.BonusChestDialog;
import app.gift3.ListRequest;

public class RoomListCallback implements Callback {
    public final BonusChestDialog box;

    public RoomListCallback(BonusChestDialog panel) {
        this.box = panel;
    }

    @Override
    public void onResult(final int what, final Object data) {
        this.box.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (what == 1 && data != null && (data instanceof ListRequest.ListResponse)) {
                    ListRequest.ListResponse giftListResponse = (ListRequest.ListResponse) data;
                    // A failure, an empty list, or a list that does not start with a Product
                    // returns early and keeps the previous giftItems.
                    if (giftListResponse.items == null || giftListResponse.items.size() <= 0 || !(giftListResponse.items.get(0) instanceof Product)) {
                        return;
                    }
                    box.giftItems = giftListResponse.items;
                    Product product = (Product) box.giftItems.get(0);
                    // With type 0 the list is stored, but no target is chosen.
                    if (product != null && box.type != 0) {
                        box.updateTarget(product.id, product.title);
                    }
                }
            }
        });
    }
}
