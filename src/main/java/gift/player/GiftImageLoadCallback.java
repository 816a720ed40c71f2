/*
 * One callback is created per image in a batch, and all of them share the bitmaps array and the
 * loadedCount counter. Each load, whether it fails or completes, writes its own index and
 * increments the counter. When the counter then reads total, that callback passes the whole array
 * to GiftPlayerBase.postBitmaps with the BitmapCallback. It also removes pending message 100 from
 * the work handler.
 */
package gift.player;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

import java.util.concurrent.atomic.AtomicInteger;

/** Callback that counts bitmap loads and posts the results once all pending images are done. */
public class GiftImageLoadCallback implements ImageUtils.ImageLoadListener {
  public final GiftPlayerBase owner;
  public final Bitmap[] bitmaps;
  public final int index;
  public final AtomicInteger loadedCount;
  public final int total;
  public final GiftPlayerBase.BitmapCallback callback;

  public GiftImageLoadCallback(
      GiftPlayerBase owner,
      Bitmap[] bitmaps,
      int index,
      AtomicInteger loadedCount,
      int total,
      GiftPlayerBase.BitmapCallback callback) {
    this.owner = owner;
    this.bitmaps = bitmaps;
    this.index = index;
    this.loadedCount = loadedCount;
    this.total = total;
    this.callback = callback;
  }

  @Override
  public void onLoadingFailed(String url, View view, StateHolder t) {
    // Failures still count, so a failed image cannot stall the batch. Its slot reaches the
    // callback as null.
    this.bitmaps[this.index] = null;
    this.loadedCount.incrementAndGet();
    if (this.loadedCount.get() == this.total) {
      GiftPlayerBase.postBitmaps(
          this.owner, this.owner.workHandler, this.bitmaps, this.callback);
      this.owner.workHandler.removeMessages(100);
    }
  }

  @Override
  public void onLoadingComplete(String url, View view, Bitmap savedUrl) {
    this.bitmaps[this.index] = savedUrl;
    this.loadedCount.incrementAndGet();
    if (this.loadedCount.get() == this.total) {
      GiftPlayerBase.postBitmaps(
          this.owner, this.owner.workHandler, this.bitmaps, this.callback);
      this.owner.workHandler.removeMessages(100);
    }
  }
}
