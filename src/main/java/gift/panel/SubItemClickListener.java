package gift.panel;

import android.view.View;

import listing.ListingInfo;

public class SubItemClickListener implements View.OnClickListener {
    public final GiftSubItemFragment.GiftAdapter owner;
    public final ListingInfo.Header subItem;

    public SubItemClickListener(GiftSubItemFragment.GiftAdapter adapter, ListingInfo.Header subItem) {
        super();
        this.owner = adapter;
        this.subItem = subItem;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.fragment.owner == null) {
        } else {
            GiftSheetFragment sheet = GiftSheetFragment.SelectionHandler.getSheet(
                    (GiftSheetFragment.SelectionHandler) this.owner.fragment.owner);
            if (this.subItem == null) {
                return;
            }
            if ((sheet.selectedBean == null) || (!sheet.selectedBean.isValid())) {
                return;
            }
            ListingInfo listing = sheet.selectedBean.listing;
            if (listing == null || listing.header.equals(this.subItem)) {
                return;
            }
            sheet.selectedBean.listing.header = this.subItem;
            GiftSheetFragment.updatePreview(sheet);
            GiftSheetFragment.updateSummary(sheet);
            if (sheet.selectListener != null) {
                sheet.selectListener.onGiftChanged(sheet.selectedBean);
            }
        }

    }
}
