package app.live.room;

import com.valnelor.video.chat.gift.EvriNixItemBean;

/** The gift overlay's sender that is told of a received gift the queue worker (gift.player.GiftQueueWorker) does not play itself. */
public interface GiftSink {
    void onGiftReceived(EvriNixItemBean gift, String extra);
}
