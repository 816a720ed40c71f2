/*
 * Runnable that logs the stored position, hides the bottom area and refreshes the price for that
 * position with a false flag.
 */
package app.gift2.hand;

import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import util.strings.StringDecoder;
import evrinix.GiftLog;

public class HandGiftHideTask implements Runnable {
    public final HandGiftBusiness business;
    public final int position;

    public HandGiftHideTask(HandGiftBusiness company, int i) {
        this.business = company;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        GiftLog.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + this.position);
        HandGiftBusiness handGiftBusiness = this.business;
        String str = HandGiftBusiness.logTag;
        // 8 is the value of View.GONE, the hidden state that also gives up layout space.
        handGiftBusiness.setBottomVisibility(8);
        HandGiftBusiness.refreshPrice(this.business, this.position, false);
    }
}
