package gift.player;

import com.valnelor.video.chat.gift.EvriNixItemBean;

/** Listener interface for gift animation playback events. */
public interface GiftEventListener {
  boolean isAvailable();
  void onGiftStart(EvriNixItemBean bean, IntTriple result);
  void onGiftResult(EvriNixItemBean bean, IntTriple result);
  void onGiftPlayed(EvriNixItemBean bean);
}
