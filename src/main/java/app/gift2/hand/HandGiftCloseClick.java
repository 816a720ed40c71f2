/*
 * Click listener that calls resetEditor(false) on the shared business, the same call
 * HandGiftSendClick makes when the editor's render state is inactive.
 */
package app.gift2.hand;

import android.view.View;

import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

public class HandGiftCloseClick implements View.OnClickListener {
    public final HandGiftBusiness business;

    public HandGiftCloseClick(HandGiftBusiness stateHolder) {
        this.business = stateHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        HandGiftBusiness handGiftBusiness = this.business;
        String str = HandGiftBusiness.logTag;
        handGiftBusiness.resetEditor(false);
    }
}
