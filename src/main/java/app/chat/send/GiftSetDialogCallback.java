package app.chat.send;

import com.valnelor.video.chat.gift_v2.giftset.SendGiftSetDialog;

public class GiftSetDialogCallback implements SendGiftSetDialog.GiftSetCallback {
    public final ItemClickController item;

    public GiftSetDialogCallback(ItemClickController item) {
        this.item = item;
    }

}
