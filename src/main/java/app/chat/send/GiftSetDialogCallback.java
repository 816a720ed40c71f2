/*
 * Keeps an ErrorHandler.ActionCallback so that it can be reached when this class acts as the
 * gift-set callback of a SendGiftSetDialog.
 */
package app.chat.send;

import com.valnelor.video.chat.gift_v2.giftset.SendGiftSetDialog;

public class GiftSetDialogCallback implements SendGiftSetDialog.GiftSetCallback {
    public final ErrorHandler.ActionCallback item;

    public GiftSetDialogCallback(ErrorHandler.ActionCallback item) {
        this.item = item;
    }

}
