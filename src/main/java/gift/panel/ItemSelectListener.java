/*
 * Makes the tapped list item the listing of the sheet's current gift selection, then redraws the
 * sheet and notifies the gift-select listener. Each instance holds one adapter and the item for
 * its row.
 */
package gift.panel;

import android.view.View;

import listing.ListingInfo;

public class ItemSelectListener implements View.OnClickListener {
    public final ListingInfo item;
    public final GiftListFragment.GiftListAdapter owner;

    public ItemSelectListener(GiftListFragment.GiftListAdapter adapter, ListingInfo item) {
        super();
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.fragment.owner == null) {
        } else {
            GiftSheetFragment sheet = GiftSheetFragment.SelectionHandler.getSheet(
                    (GiftSheetFragment.SelectionHandler) this.owner.fragment.owner);
            // A row bound to no item does nothing.
            if (this.item == null) {
                return;
            }
            // Tapping the item that is already selected returns early, so repeated taps do not
            // redraw the sheet or notify again.
            if ((sheet.selectedBean == null) || (!sheet.selectedBean.isValid())
                    || sheet.selectedBean.listing.equals(this.item)) {
                return;
            }
            // The item is written to both listing and selectedItem, so the two fields stay the
            // same.
            sheet.selectedBean.listing = sheet.selectedBean.selectedItem = this.item;
            GiftSheetFragment.refreshTabs(sheet);
            GiftSheetFragment.updateSummary(sheet);
            if (sheet.giftSelectListener != null) {
                sheet.giftSelectListener.onGiftSelected(sheet.selectedBean);
            }
        }

    }
}
