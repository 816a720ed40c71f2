/*
 * Replaces the header of the selected listing with the tapped sub-item, then redraws the sheet's
 * tabs and summary and notifies the gift-select listener.
 */
package gift.panel;

import android.view.View;

import listing.ListingInfo;

public class SubItemClickListener implements View.OnClickListener {
    public final GiftListFragment2.GiftAdapter owner;
    public final ListingInfo.ListingDetail subItem;

    public SubItemClickListener(GiftListFragment2.GiftAdapter adapter, ListingInfo.ListingDetail subItem) {
        super();
        this.owner = adapter;
        this.subItem = subItem;
    }

    @Override
    public void onClick(View view) {
        // The sheet is reached through the adapter fragment's listener, so without one the click
        // does nothing.
        if (this.owner.fragment.listener == null) {
        } else {
            GiftSheetFragment sheet = GiftSheetFragment.SelectionHandler.getSheet(
                    (GiftSheetFragment.SelectionHandler) this.owner.fragment.listener);
            if (this.subItem == null) {
                return;
            }
            if ((sheet.selectedBean == null) || (!sheet.selectedBean.isValid())) {
                return;
            }
            ListingInfo listing = sheet.selectedBean.listing;
            // If there is no listing, or the tapped header is already the current one, it returns
            // early and skips the refresh and notification.
            if (listing == null || listing.header.equals(this.subItem)) {
                return;
            }
            // This changes the listing object in place, so any other holder of the same
            // ListingInfo also sees the new header.
            sheet.selectedBean.listing.header = this.subItem;
            GiftSheetFragment.refreshTabs(sheet);
            GiftSheetFragment.updateSummary(sheet);
            if (sheet.giftSelectListener != null) {
                sheet.giftSelectListener.onGiftSelected(sheet.selectedBean);
            }
        }

    }
}
