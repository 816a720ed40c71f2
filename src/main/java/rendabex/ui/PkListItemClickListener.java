/*
 * Handles a tap on one gift item: it makes that gift the only selected entry in the adapter's
 * list, tells the adapter's listener which gift is now selected, and redraws the list.
 */
package rendabex.ui;

import android.text.TextUtils;
import android.view.View;

import app.chat.model.Product;

public class PkListItemClickListener implements View.OnClickListener {
    public final GiftAdapter adapter;
    public final Product item;

    public PkListItemClickListener(GiftAdapter adapter, Product item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        GiftAdapter adapter = this.adapter;
        Product item = this.item;

        // Nothing happens for a null item, a null or empty list, or a gift that is already
        // selected.
        if (item == null) {
            return;
        } else if (adapter.gifts != null && !adapter.gifts.isEmpty() && !item.selected) {

            String thisId = item.id;
            for (int i = 0; i < adapter.gifts.size(); i++) {
                Product product = adapter.gifts.get(i);
                if (product != null) {
                    // Selection is matched by id with TextUtils.equals, which also treats two null
                    // ids as equal, so every product sharing the tapped id is selected and all
                    // others are cleared.
                    product.selected = TextUtils.equals(product.id, thisId);
                }
            }
            GiftAdapter.GiftDialogListener listener = this.adapter.listener;
            if (listener != null) {
                Product selectedGift = this.adapter.getSelectedGift();
                ((GiftDialog) listener).onDefaultGiftChanged(selectedGift);
            }
            // Redraws every row, since the flags may have changed on any item.
            this.adapter.notifyDataSetChanged();
        }

    }
}
