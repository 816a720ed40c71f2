/*
 * Contract for being told when a gift starts and when it ends with an IntTriple result.
 */
package evrinix;

import com.valnelor.video.chat.gift.EvriNixItemBean;

import gift.player.IntTriple;

public interface GiftCallback {
    void onGiftStart(EvriNixItemBean gift);

    void onGiftResult(EvriNixItemBean gift, IntTriple result);
}
