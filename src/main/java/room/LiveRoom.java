package room;

import com.valnelor.video.chat.gift.EvriNixItemBean;

/** The live room's parts that the gift overlay (gift.player.GiftOverlay) hands gifts on to. */
public class LiveRoom {

    /** The overlay's sender that plays a gift's effect with its JSON description (GiftOverlay.playEffect). */
    public interface GiftEffectSink {
        void playEffect(EvriNixItemBean gift, String json);
    }
}
