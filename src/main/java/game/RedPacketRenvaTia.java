/*
 * Gift playback listener for a red packet dialog that reacts only when a gift starts.
 */
package game;

import com.hl.game.CommonRedPacketDialog;
import com.valnelor.video.chat.gift.EvriNixItemBean;

import gift.player.GiftEventListener;
import gift.player.IntTriple;

public class RedPacketRenvaTia implements GiftEventListener {

    public final CommonRedPacketDialog dialog;

    public RedPacketRenvaTia(CommonRedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGiftStart(EvriNixItemBean bean, IntTriple triple) {
        // Posting to the dialog's handler makes the view hiding run on that handler's thread
        // instead of the caller's.
        dialog.handler.post(new HideViewTask(dialog));
    }

    @Override
    public void onGiftPlayed(EvriNixItemBean bean) {

    }

    @Override
    public void onGiftResult(EvriNixItemBean bean, IntTriple triple) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
