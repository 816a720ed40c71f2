/*
 * Sends the sheet's current gift selection into the live room as a message, then records an
 * analytics event and reports the send through GiftPanelDialog. The gift id, listing id, listing
 * header id, head photo key and custom text are packed into a Product set on the presenter's
 * contact.
 */
package gift.panel;

import android.view.View;

import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;

import app.chat.model.ContactInfo;
import app.chat.model.Product;
import listing.ListingInfo;
import app.live.room.LiveSdkCallback;
import app.util2.Analytics;

public class SendGiftClickListener implements View.OnClickListener {
    public final GiftSheetFragment host;

    public SendGiftClickListener(GiftSheetFragment owner) {
        super();
        this.host = owner;
    }

    @Override
    public void onClick(View view) {
        if ((this.host.selectedBean == null) || (!this.host.selectedBean.isValid())) {
            return;
        }

        if (this.host.giftClickListener == null) {
            return;
        }

        CustomGiftSelectBean selected = this.host.selectedBean;
        // The stored click listener is cast to LiveSdkCallback, so any other type there throws
        // ClassCastException.
        LiveSdkCallback presenter = (LiveSdkCallback) this.host.giftClickListener;
        if (presenter.room.liveCallback == null || selected == null || !selected.isValid()) {
            return;
        }
        ListingInfo listing = selected.listing;
        // Product takes the head photo key as a String, hence String.valueOf.
        Product product = new Product(selected.giftId, listing.id, listing.header.id,
                String.valueOf(selected.headPhoto.getHeadKey()), selected.customText);
        ContactInfo contact = presenter.contact;
        contact.product = product;
        // The contact carries the product into sendMessage along with the code 106.
        presenter.room.liveCallback.sendMessage(contact, 106);
        Analytics.track(174702);
        GiftPanelDialog.sendGift(1, presenter.room.reportSource, selected);
    }
}
