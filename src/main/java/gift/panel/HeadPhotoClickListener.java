/*
 * Sets the sheet's current gift selection to the head photo the user tapped, then redraws the
 * sheet's tabs and summary and passes the updated selection to the gift-select listener. Each
 * instance is tied to one adapter and one head photo value.
 */
package gift.panel;

import android.view.View;

import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;

public class HeadPhotoClickListener implements View.OnClickListener {
    public final CustomGiftSelectBean.HeadPhotoEnum headPhoto;
    public final GiftHeadFragment.HeadPhotoAdapter owner;

    public HeadPhotoClickListener(GiftHeadFragment.HeadPhotoAdapter adapter, CustomGiftSelectBean.HeadPhotoEnum headPhoto) {
        super();
        this.owner = adapter;
        this.headPhoto = headPhoto;
    }

    @Override
    public void onClick(View view) {
        // The sheet is reached through the fragment's owner listener, so with no owner the click
        // is ignored.
        if (this.owner.fragment.owner == null) {
        } else {
            GiftSheetFragment sheet = GiftSheetFragment.SelectionHandler.getSheet(
                    (GiftSheetFragment.SelectionHandler) this.owner.fragment.owner);
            // With an absent or invalid selection, the click has no effect.
            if ((sheet.selectedBean == null) || (!sheet.selectedBean.isValid())) {
                return;
            }
            sheet.selectedBean.headPhoto = this.headPhoto;
            // The tabs and summary are redrawn before the listener is called, so both already show
            // the new head photo when it runs.
            GiftSheetFragment.refreshTabs(sheet);
            GiftSheetFragment.updateSummary(sheet);
            if (sheet.giftSelectListener != null) {
                sheet.giftSelectListener.onGiftSelected(sheet.selectedBean);
            }
        }

    }
}
