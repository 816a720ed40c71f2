/*
 * Under the overlay's queueLock, removes every queued EvriNixItemBean whose showKey equals the
 * given gift id from the GiftOverlay's queue, then wakes one thread waiting on that lock.
 */
package gift.player;

import android.text.TextUtils;

import com.valnelor.video.chat.gift.EvriNixItemBean;

import app.gift.anim.LookupUtil;

import java.util.Iterator;

public class RemoveGiftRunnable implements Runnable {

    public final GiftOverlay player;
    public final String giftId;

    public RemoveGiftRunnable(GiftOverlay player, String giftId) {
        this.player = player;
        this.giftId = giftId;
    }

    @Override
    public void run() {
        synchronized (this.player.queueLock) {
            // Nothing is removed and no thread is woken when the id is empty, the queue is null or
            // empty, or autoAdvance is off.
            if (!TextUtils.isEmpty(this.giftId) && this.player.queue != null && this.player.queue.size() > 0 && this.player.autoAdvance) {
                Iterator<EvriNixItemBean> iterator = this.player.queue.iterator();

                // Removing through the iterator lets entries be dropped during the loop, and every
                // entry with a matching key is removed, not only the first.
                while (iterator.hasNext()) {
                    EvriNixItemBean bean = iterator.next();
                    if (TextUtils.equals(this.giftId, bean.showKey)) {
                        LookupUtil.lookup("", "");
                        LookupUtil.lookup("", "");
                        bean.toString();
                        iterator.remove();
                    }
                }
                // Wake up the thread waiting on the queue.
                this.player.queueLock.notify();
            }

        }
    }

}
