/*
 * Gift click listener that only holds a LiveRoomFragment3 and the Product it was created with.
 */
package app.live.room;

import app.chat.model.Product;
import gift.panel.GiftPanelDialog;

public class LiveSdkCallback implements GiftPanelDialog.OnGiftClickListener {
    public final LiveRoomFragment3 room;
    public final Product config;

    public LiveSdkCallback(LiveRoomFragment3 r, Product cfg) {
        room = r;
        config = cfg;
    }

}
