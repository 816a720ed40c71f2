/*
 * Prepares and starts a layered gift animation. The resource checks record cached paths, isEnabled
 * turns the gift bean into an ordered queue of image items, and startAnimation loads the images of
 * the queue's NORMAL items before running the completion task. Image loads go through CommonsSDK
 * listeners, while a dedicated HandlerThread and its WorkHandler give fallback bitmaps to any
 * items still missing one and then run the completion task. startAnimation only loads what
 * isEnabled last stored in queue, and with no queue it runs the task at once; onStop2 ends the
 * worker thread.
 */
package gift.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;

import app.download3.CacheManager;
import app.util6.StringCodec;
import app.listener2.MediaUtils;
import app.util8.DisplayUtils;
import app.format.TextHelper;
import app.welretra.Label;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.chat.gift.EvriNixItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GiftDrawTask extends GiftPlayerBase {
  public static final String TAG = StringCodec.decode("", "");
  
  /**
   * The widest the title may be before TextUtils.ellipsize cuts it; 200dp is converted to pixels
   * once, when the class loads.
   */
  public static final float MAX_TEXT_WIDTH = DisplayUtils.dpToPx(200.0F);
  
  /**
   * WorkHandler copies this into items that have neither a loaded nor a default bitmap; it stays
   * null until something assigns it, and startAnimation only requests a load while it is null.
   */
  public Bitmap bitmap;
  
  /**
   * Private worker thread, started in the constructor, on which WorkHandler processes load
   * requests; it keeps running until onStop2 quits it.
   */
  public HandlerThread workThread2;
  
  public WorkHandler workHandler2;
  
  public GiftDrawTask() {
    this.workThread2 = new HandlerThread(StringCodec.decode("", ""));
    this.workThread2.start();
    // The handler is bound to the worker thread's looper, so handleMessage and the completion task
    // it runs execute off the main thread.
    this.workHandler2 = new WorkHandler(this.workThread2.getLooper());
  }
  
  /**
   * Posts a what=1 request, which WorkHandler handles like the 3-second timeout but as soon as the
   * worker reaches it: items missing a bitmap get fallbacks and then the callback runs.
   */
  public static void sendLoadRequest(GiftDrawTask task, List items, LoadCallback callback) {
    Message message = task.workHandler2.obtainMessage(1);
    LoadRequest loadRequest = new LoadRequest();
    loadRequest.task = task;
    loadRequest.callback = callback;
    loadRequest.items = items;
    message.obj = loadRequest;
    task.workHandler2.sendMessage(message);
  }
  
  @Override
  public boolean isSkippable() {
    EvriNixItemBean gift = this.gift;
    if (gift != null) {
      List<Label> labels = gift.labels;
      if (labels != null) {
        String path = GiftPlayerBase.PathUtils.resolvePath(gift.giftId);
        int size = labels.size();
        String tag;
        // The cache tag is the gift path plus the label count between two fixed pieces, so a gift
        // with 3 labels and one with 5 map to different entries; with no labels the tag is empty.
        if (size > 0) {
          tag = TextHelper.newBuilder(path).append(StringCodec.decode("", "")).append(size)
              .append(StringCodec.decode("", "")).toString();
        } else {
          tag = "";
        }
        // Only a cache hit stores the tag in resourceTag; both miss paths log and return false and
        // leave resourceTag unchanged.
        if (CacheManager.Holder.INSTANCE.hasContent(tag)) {
          this.resourceTag = tag;
          return true;
        }
        AppLog.logMessage(TAG, StringCodec.decode("", ""), true);
        return false;
      }
    }
    AppLog.logMessage(TAG, StringCodec.decode("", ""), true);
    return false;
  }
  
  /**
   * Succeeds only when both halves of the resolved pair are cached; a null pair or a missing half
   * logs and leaves resourcePath and resourceKey unchanged.
   */
  @Override
  public boolean isLooping() {
    EvriNixItemBean gift = this.gift;
    if (gift == null)
      return false; 
    Pair<String, String> pair = GiftPlayerBase.PathUtils.resolvePathPair(gift.giftId);
    if (pair != null) {
      String str1 = (String)pair.first;
      String str2 = (String)pair.second;
      CacheManager cacheManager = CacheManager.Holder.INSTANCE;
      if (cacheManager.hasContent(str1) && cacheManager.hasContent(str2)) {
        this.resourcePath = str1;
        this.resourceKey = str2;
        return true;
      } 
    } 
    AppLog.logMessage(TAG, StringCodec.decode("", ""), true);
    return false;
  }
  
  /**
   * Never checks the cache: any non-null gift yields true after its key path is stored in
   * resourceUrl.
   */
  @Override
  public boolean isVisible() {
    EvriNixItemBean gift = this.gift;
    if (gift == null)
      return false; 
    this.resourceUrl = GiftPlayerBase.PathUtils.resolveKeyPath(gift.giftId);
    return true;
  }
  
  // Builds the item queue step by step; each step only runs when the previous one succeeded.
  @Override
  public boolean isEnabled() {
    // Only the cover check can fail, because every later stage always succeeds; on that miss queue
    // becomes an empty list and false is returned, while a null gift or null labels leave queue as
    // it was.
    EvriNixItemBean gift = this.gift;
    boolean done = false;
    if (gift != null && gift.labels != null) {
      ArrayList<ItemCallback> list = new ArrayList<>();
      // The cover file is the gift path plus a fixed suffix; it must already be cached, or nothing
      // else is queued.
      String coverPath = TextHelper.newBuilder(GiftPlayerBase.PathUtils.resolvePath(this.gift.giftId))
          .append(StringCodec.decode("", "")).toString();
      boolean coverAdded;
      if (!CacheManager.Holder.INSTANCE.hasContent(coverPath)) {
        AppLog.logDebug(TAG, StringCodec.decode("", ""), true);
        coverAdded = false;
      } else {
        ItemCallback item = new ItemCallback();
        item.type = ItemCallback.ItemType.NORMAL;
        item.key = StringCodec.decode("", "");
        // The item text is the cover path with a fixed prefix, and startAnimation passes that
        // string to CommonsSDK.loadImage.
        item.text = StringCodec.decode("", "") + coverPath;
        list.add(item);
        coverAdded = true;
      }
      boolean titleAdded;
      if (coverAdded) {
        EvriNixItemBean current = this.gift;
        ItemCallback item = new ItemCallback();
        // The title is drawn here into a finished bitmap, so startAnimation skips this BITMAP item
        // when loading.
        item.type = ItemCallback.ItemType.BITMAP;
        item.key = StringCodec.decode("", "");
        String title = ResourceHelper.getInstance().getFormattedString(R.string.gift_title_format, current.senderName, current.giftName);
        String shadowColor = current.textShadowColor;
        TextPaint paint = new TextPaint();
        // -1 is opaque white (0xFFFFFFFF) for the title text.
        paint.setColor(-1);
        paint.setTextSize(DisplayUtils.dpToPx(14.0F));
        float shadowRadius = DisplayUtils.dpToPx(5.0F);
        float shadowDy = DisplayUtils.dpToPx(1.0F);
        // The shadow colour string gets a fixed prefix before parsing, with -1 as the fallback;
        // any result of -1, parsed or fallback, leaves the text without a shadow.
        int color = MediaUtils.parseColor(StringCodec.decode("", "") + shadowColor, -1);
        if (color != -1) {
          paint.setShadowLayer(shadowRadius, 0.0F, shadowDy, color);
        }
        CharSequence ellipsized = TextUtils.ellipsize(title, paint, MAX_TEXT_WIDTH, TextUtils.TruncateAt.END);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int padding = DisplayUtils.dpToPx(4.0F);
        Rect rect = new Rect();
        paint.getTextBounds(title, 0, ellipsized.length(), rect);
        // The bitmap is the measured text width plus 4dp wide, and as tall as the font's full
        // top-to-bottom extent.
        int width = rect.width() + padding;
        float top = Math.abs(fontMetrics.top);
        int height = (int) (Math.abs(fontMetrics.bottom) + top);
        Bitmap textBitmap = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, width, height);
        Canvas canvas = new Canvas(textBitmap);
        float x = DisplayUtils.dpToPx(1.0F);
        // Worked example: with fontMetrics top -15 and bottom 4, height is 19, center is 9 + 7.5 =
        // 16.5 (height / 2 is integer division) and y is 16.5 - 2 = 14.5, which centres the
        // top-to-bottom span on height / 2.
        float center = height / 2 - fontMetrics.top / 2.0F;
        float y = -fontMetrics.bottom / 2.0F + center;
        canvas.drawText(ellipsized.toString(), x, y, paint);
        item.bitmap = textBitmap;
        list.add(item);
        titleAdded = true;
      } else {
        titleAdded = false;
      }
      boolean iconAdded;
      if (titleAdded) {
        EvriNixItemBean current = this.gift;
        ItemCallback item = new ItemCallback();
        // The icon URL is both the item text and its load source; the overlay and default bitmaps
        // are decoded with inScaled false, so they keep the drawables' pixel size.
        String iconUrl = item.text = current.iconUrl;
        item.key = StringCodec.decode("", "");
        item.type = ItemCallback.ItemType.NORMAL;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        item.overlayBitmap = LMBitmapHelper.decodeResource(R.drawable.gift_item_overlay, options);
        BitmapFactory.Options defaultOptions = new BitmapFactory.Options();
        defaultOptions.inScaled = false;
        item.defaultBitmap = LMBitmapHelper.decodeResource(R.drawable.gift_item_default, defaultOptions);
        // With no icon URL the item becomes a BITMAP item that shows the default image, so
        // startAnimation does not try to load it.
        if (TextUtils.isEmpty(iconUrl)) {
          item.type = ItemCallback.ItemType.BITMAP;
          item.bitmap = item.defaultBitmap;
          AppLog.logEvent(TAG, StringCodec.decode("", ""), true);
        }
        list.add(item);
        iconAdded = true;
      } else {
        iconAdded = false;
      }
      boolean decorationChecked;
      if (iconAdded) {
        String decorationUrl = this.gift.decorationUrl;
        // The decoration item is optional: an empty URL adds nothing, but the chain still goes on
        // to the labels.
        if (!TextUtils.isEmpty(decorationUrl)) {
          ItemCallback item = new ItemCallback();
          item.text = decorationUrl;
          item.key = StringCodec.decode("", "");
          item.type = ItemCallback.ItemType.NORMAL;
          list.add(item);
        }
        decorationChecked = true;
      } else {
        decorationChecked = false;
      }
      if (decorationChecked) {
        List<Label> labels = this.gift.labels;
        if (labels != null) {
          int size = labels.size();
          for (int i = 0; i < size; i++) {
            String url = labels.get(i).text;
            ItemCallback item = new ItemCallback();
            item.text = url;
            item.type = ItemCallback.ItemType.NORMAL;
            // The key is a fixed prefix plus index + 4, so the first label gets 4, the second 5,
            // and so on.
            item.key = StringCodec.decode("", "") + (i + 4);
            // A label with empty text falls back to resolveLocalPath, which is itself empty when
            // that file is not cached.
            if (TextUtils.isEmpty(url)) {
              AppLog.logEvent(TAG, StringCodec.decode("", ""), true);
              item.text = resolveLocalPath();
            }
            list.add(item);
          }
        }
        done = true;
      }
      this.queue = list;
      if (!done) {
        AppLog.logMessage(TAG, StringCodec.decode("", ""), true);
      }
    }
    return done;
  }
  
  /**
   * Ends the worker thread and drops its pending messages, including a waiting 3-second fallback,
   * so that fallback pass no longer runs the completion task.
   */
  @Override
  public void onStop2() {
    this.workThread2.quit();
    this.workHandler2.removeCallbacksAndMessages(null);
  }
  
  /**
   * With no gift nothing happens and paramRunnable is never run; when canStart refuses, progress
   * (1, 0) is reported instead of running it.
   */
  @Override
  public void startAnimation(Runnable paramRunnable) {
    EvriNixItemBean gift = this.gift;
    if (gift == null)
      return;
    if (!canStart()) {
      AppLog.logMessage(TAG, StringCodec.decode("", ""), true);
      reportProgress(gift, 1, 0);
      return;
    }
    AppLog.logDebug(TAG, StringCodec.decode("", ""), true);
    // Requests the shared fallback image only while bitmap is still null; if the local file is not
    // cached, no request is made.
    if (this.gift != null && this.bitmap == null) {
      String resolvedLocalPath = resolveLocalPath();
      if (!TextUtils.isEmpty(resolvedLocalPath)) {
        CommonsSDK.loadCachedImage(resolvedLocalPath, new ImageLoadListener(this));
      }
    }
    List<ItemCallback> list = this.queue;
    FinishCallback type = new FinishCallback(paramRunnable);
    if (list != null && !list.isEmpty()) {
      try {
        int size = list.size();
        ArrayList<ItemCallback> mlist = new ArrayList<>();
        // Only NORMAL items need loading; BITMAP items already carry their image.
        for (int i = 0; i < size; i++) {
          ItemCallback queueItem = list.get(i);
          if (queueItem.type == ItemCallback.ItemType.NORMAL) {
            mlist.add(queueItem);
          }
        }
        // Each load listener gets the shared AtomicInteger and this NORMAL count, so loads that
        // finish on any thread are counted against the same total.
        int mlisize = mlist.size();
        // Fallback bitmaps are applied if the images are not loaded within 3 seconds.
        Message obtainMessage = this.workHandler2.obtainMessage(100);
        LoadRequest loadRequest = new LoadRequest();
        loadRequest.task = this;
        loadRequest.callback = type;
        loadRequest.items = list;
        obtainMessage.obj = loadRequest;
        // The timeout is queued before any load starts, so the 3000 ms window covers the whole
        // batch, and it gets the full list, not just the NORMAL items.
        this.workHandler2.sendMessageDelayed(obtainMessage, 3000L);
        AtomicInteger completeCount = new AtomicInteger(0);
        for (int i = 0; i < mlisize; i++) {
          ItemCallback queueItem = mlist.get(i);
          CommonsSDK.loadImage(queueItem.text, new CountingImageListener2(this, queueItem, completeCount, mlisize, list, type));
        }
      } catch (Exception exception) {
        AppLog.logDebug(TAG, exception.getMessage(), false);
        type.runnable.run();
      }
    } else {
      // A null or empty queue leaves nothing to draw, so the task runs immediately.
      paramRunnable.run();
    }
  }
  
  /**
   * Returns the cached local file path with a fixed prefix, or an empty string when the gift is
   * null or the file is not cached; callers treat empty as no file.
   */
  public final String resolveLocalPath() {
    EvriNixItemBean gift = this.gift;
    if (gift == null)
      return ""; 
    String str2 = GiftPlayerBase.PathUtils.resolvePath(gift.giftId) + StringCodec.decode("", "");
    String str1 = StringCodec.decode("", "") + str2;
    return CacheManager.Holder.INSTANCE.hasContent(str2) ? str1 : "";
  }
  
  @Override
  public void onStop() {
  }
  
  /**
   * Marker type with no methods; WorkHandler casts each non-null callback to FinishCallback to
   * reach its runnable.
   */
  public interface LoadCallback {
  }
  
  // Runs the given task once the queued item bitmaps are ready.
  static class FinishCallback implements LoadCallback {
    final Runnable runnable;
    
    FinishCallback(Runnable runnable) {
      this.runnable = runnable;
    }
  }
  
  /**
   * Message payload that ties together the items to fill, the task whose bitmap is the last
   * fallback, and the callback to run afterwards.
   */
  public static class LoadRequest {
    public List<ItemCallback> items;
    
    public LoadCallback callback;
    
    public GiftDrawTask task;
  }
  
  // Fills in missing item bitmaps with fallbacks and then runs the request's callback.
  public static class WorkHandler extends Handler {
    public WorkHandler(Looper param1Looper) {
      super(param1Looper);
    }
    
    @Override
    public void handleMessage(Message param1Message) {
      super.handleMessage(param1Message);
      int what = param1Message.what;
      // what 1 and what 100 are handled the same: the immediate request and the 3-second timeout
      // both fill gaps and run the callback.
      if (what == 1 || what == 100) {
        Object object = param1Message.obj;
        LoadRequest loadRequest;
        if (object instanceof LoadRequest) {
          loadRequest = (LoadRequest) object;
        } else {
          loadRequest = null;
        } 
        if (loadRequest != null) {
          List<ItemCallback> list = loadRequest.items;
          int size = list.size();
          for (int i = 0; i < size; i++) {
            ItemCallback itemCallback = list.get(i);
            // For each item still without a bitmap, the item's own default comes first; otherwise
            // the task's shared bitmap is used, which may still be null.
            if (itemCallback != null && itemCallback.bitmap == null) {
              Bitmap defaultBitmap = itemCallback.defaultBitmap;
              if (defaultBitmap != null) {
                itemCallback.bitmap = defaultBitmap;
              } else {
                itemCallback.bitmap = loadRequest.task.bitmap;
              }
            }
          }
          // The callback runs on the worker thread only after every item has had its fallback
          // applied.
          LoadCallback loadCallback = loadRequest.callback;
          if (loadCallback != null) {
            ((FinishCallback) loadCallback).runnable.run();
          }
        } 
      } 
    }
  }
}
