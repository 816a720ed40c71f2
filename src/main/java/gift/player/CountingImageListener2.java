/*
 * Image-load listener for one item of a batch that GiftDrawTask loads, with every listener in the
 * batch sharing one AtomicInteger. Each callback stores a bitmap on its item and increments the
 * shared count. The callback that finds the count equal to expectedCount passes the gift list to
 * GiftDrawTask.sendLoadRequest and removes pending what-100 messages from workHandler2.
 */
package gift.player;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CountingImageListener2 implements ImageUtils.ImageLoadListener {
    public final GiftDrawTask owner;
    public final ItemCallback item;
    public final AtomicInteger loadedCount;
    public final int expectedCount;
    public final List gifts;
    public final GiftDrawTask.LoadCallback callback;

    public CountingImageListener2(GiftDrawTask owner,
                                  ItemCallback item,
                                  AtomicInteger loadedCount,
                                  int expectedCount,
                                  List gifts,
                                  GiftDrawTask.LoadCallback callback) {
        this.owner = owner;
        this.item = item;
        this.loadedCount = loadedCount;
        this.expectedCount = expectedCount;
        this.gifts = gifts;
        this.callback = callback;
    }

    public void onLoadStarted(String uri, View view, StateHolder state) {
        // If no default bitmap is set, the item keeps whatever bitmap it had, but it still counts
        // as done so the batch can finish.
        if (this.item.defaultBitmap != null) {
            this.item.bitmap = this.item.defaultBitmap;
        }

        this.loadedCount.incrementAndGet();
        // Example: with expectedCount 3, the callbacks that read 1 and 2 do nothing, and the one
        // that reads 3 dispatches the batch.
        if (this.loadedCount.get() == this.expectedCount) {
            GiftDrawTask.sendLoadRequest(this.owner, this.gifts, this.callback);
            this.owner.workHandler2.removeMessages(100);
        }

    }

    public void onLoadComplete(String uri, View view, Bitmap bitmap) {
        this.item.bitmap = bitmap;
        this.loadedCount.incrementAndGet();
        if (this.loadedCount.get() == this.expectedCount) {
            GiftDrawTask.sendLoadRequest(this.owner, this.gifts, this.callback);
            this.owner.workHandler2.removeMessages(100);
        }

    }
}
