/*
 * Scans the owner's messages for the first one whose isVoice() is true and passes its extra string
 * to the hand-gift business as a resource URL. Pending gift entries end the run early. A cached
 * resource starts a GiftListLoadTask on the primary handler, and an uncached one starts a sticker
 * preload whose GiftListCallback carries the flow on. The business's showing flag stops a second
 * preload from starting while one is underway.
 */
package app.fragment;

import android.text.TextUtils;

import app.chat.model.ChatMessage;
import app.chat.send.ErrorHandler;
import app.text.StringCipher;
import app.download3.CacheManager;
import app.gift2.hand.GiftListCallback;
import app.gift2.hand.GiftListLoadTask;
import app.gift2.hand.PendingEntry;
import app.util6.StringCodec;
import app.util8.ThreadHandlers;

import com.hl.show.pages.photo.camera.face.StickerBean;
import com.valnelor.video.chat.gift_v2.hand.HandGiftBusiness;

import evrinix.GiftLog;

import java.util.List;

import sticker2.StickerPreloader;

public class StickerLoadTask implements Runnable {

    public final ErrorHandler owner;

    public StickerLoadTask(ErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<ChatMessage> messages = this.owner.messages;
        if (messages != null) {
            // size is read once, but each element is fetched from owner.messages again, so the
            // list must not shrink during the loop.
            int size = messages.size();

            // Iterate through all messages
            for (int i = 0; i < size; ++i) {
                ChatMessage message = this.owner.messages.get(i);
                // Only the first voice message is handled: every path below returns, even when
                // extra is empty or no business is set.
                if (message != null && message.isVoice()) {
                    String extra = message.extra;
                    if (!TextUtils.isEmpty(extra)) {
                        HandGiftBusiness business = this.owner.handGift;
                        if (business != null) {
                            GiftLog.log(StringCodec.decode("", ""),
                                    StringCodec.decode("", "") + extra);
                            if (TextUtils.isEmpty(extra)) {
                                return;
                            }
                            List<PendingEntry> pending = business.gifts;
                            // With pending entries, this run ends without checking the cache or
                            // starting a preload.
                            if (pending != null && !pending.isEmpty()) {
                                List<PendingEntry> current = business.gifts;
                                if (current != null && !current.isEmpty()) {
                                    return;
                                }
                                business.showGiftList(business.gifts);
                                return;
                            }
                            // Use the cached resource when present, otherwise download it
                            boolean cached;
                            if (!TextUtils.isEmpty(extra)) {
                                CacheManager cache = CacheManager.InstanceHolder.instance;
                                // A cache hit needs both a non-empty path from getOrFetchPath and
                                // existing content at that path.
                                String cachedPath = cache.getOrFetchPath(extra, StringCodec.decode("", ""), "", false);
                                if (!TextUtils.isEmpty(cachedPath) && cache.hasContent(cachedPath)) {
                                    cached = true;
                                } else {
                                    cached = false;
                                }
                            } else {
                                cached = false;
                            }
                            GiftLog.log(StringCodec.decode("", ""),
                                    StringCodec.decode("", "") + cached
                                    + StringCodec.decode("", "")
                                    + HandGiftBusiness.enabled);
                            // A cache hit is loaded directly only while the static enabled flag is
                            // false. Otherwise the flag is cleared and the preload path runs, so
                            // the next cached request takes the direct load.
                            if (cached && !HandGiftBusiness.enabled) {
                                ThreadHandlers.getPrimaryHandler().post(new GiftListLoadTask(business, extra));
                                return;
                            }
                            HandGiftBusiness.enabled = false;
                            GiftLog.log(StringCodec.decode("", ""),
                                    StringCodec.decode("", "") + business.showing);
                            if (business.showing) {
                                return;
                            }
                            // showing is set before the preload starts, so a later run that finds
                            // it true returns without fetching again.
                            business.showing = true;
                            StickerPreloader preloader = StickerPreloader.Holder.INSTANCE;
                            GiftListCallback callback = new GiftListCallback(business, extra);
                            if (TextUtils.isEmpty(extra)) {
                                return;
                            }
                            StickerBean bean = new StickerBean();
                            bean.url = extra;
                            bean.needPreload = 1;
                            preloader.fetchSticker(bean, StringCipher.decode("", ""), callback);
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }
}
