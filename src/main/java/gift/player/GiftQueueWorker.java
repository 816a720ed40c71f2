/*
 * Background loop that runs while autoAdvance is set. It takes one gift at a time from the
 * overlay's shared queue under queueLock and waits on that lock whenever nothing can be taken. An
 * overlay gift is taken only when no gift is active; other gifts go to one of two slots. After
 * leaving the lock, an overlay gift becomes currentGift and is routed by effectType and by which
 * cached resource files exist. A slot gift is assigned to an idle slot and shown on the UI
 * handler. The waits have no timeout, so other threads must notify queueLock after changing the
 * queue or state.
 */
package gift.player;

import android.os.Handler;
import android.text.TextUtils;

import app.download3.CacheManager;
import app.gift.anim.LookupUtil;
import app.live.room.GiftSink;

import com.valnelor.video.chat.gift.EvriNixItemBean;

/** Worker loop that takes gifts from the queue and dispatches them to gift players. */
public class GiftQueueWorker implements Runnable {
  public final GiftOverlay player;

  public GiftQueueWorker(GiftOverlay player) {
    this.player = player;
  }

  @Override
  public void run() {
    while (player.autoAdvance) {
      EvriNixItemBean bean = null;
      try {
        synchronized (player.queueLock) {
          // Waits while the queue is null, the queue is empty or isPaused is false, but stops once
          // autoAdvance is cleared. wait() releases queueLock until another thread notifies it.
          while (
              (player.queue == null || player.queue.size() <= 0 || !player.isPaused)
                  && player.autoAdvance) {
            try {
              LookupUtil.lookup("", "");
              LookupUtil.lookup("", "");
              if (player.queue != null) {
                player.queue.size();
              }
              LookupUtil.lookup("", "");
              player.queueLock.wait();
            } catch (InterruptedException e) {
              // An interrupt is only printed, and the wait condition is checked again.
              e.printStackTrace();
            }
          }
          // The outer loop ends here when the worker was stopped while waiting.
          if (!player.autoAdvance) {
            break;
          }
          // The head of the queue alone decides whether this round takes an overlay gift.
          boolean isOverlay = player.isOverlayGift(player.queue.get(0));
          player.logDebug(LookupUtil.lookup("", ""), String.valueOf(isOverlay));
          if (isOverlay) {
            boolean hasActive = player.hasActiveGift();
            player.logDebug(LookupUtil.lookup("", ""), String.valueOf(hasActive));
            if (!hasActive) {
              bean = player.queue.remove(0);
            } else {
              // An overlay gift at the head holds back every other gift while a gift is active.
              // After the next notify, continue starts the outer loop again.
              player.queueLock.wait();
              continue;
            }
          } else {
            int index;
            // When both slots are idle, the head is taken. When one slot is idle, the index comes
            // from findQueueIndex for the sender in the busy slot. When both slots are busy, the
            // worker waits.
            if (GiftOverlay.isSlotIdle(player, 1) && GiftOverlay.isSlotIdle(player, 2)) {
              index = 0;
            } else if (GiftOverlay.isSlotIdle(player, 1)
                && !GiftOverlay.isSlotIdle(player, 2)) {
              index = GiftOverlay.findQueueIndex(player, player.slotTwoGift.senderId);
            } else if (!GiftOverlay.isSlotIdle(player, 1) && GiftOverlay.isSlotIdle(player, 2)) {
              index = GiftOverlay.findQueueIndex(player, player.slotOneGift.senderId);
            } else {
              player.queueLock.wait();
              continue;
            }
            // An index of -1 means no match, and the size check guards against an index past the
            // end.
            if (index == -1 || player.queue.size() <= index) {
              player.queueLock.wait();
              continue;
            }
            // The bean leaves the queue here, so the continue below discards it rather than
            // leaving it queued.
            bean = player.queue.remove(index);
            // Drops the gift when the large layout has no target for its sender.
            if (player.useLargeLayout
                && bean != null
                && player.getTargetRect(bean.senderId, false) == null) {
              continue;
            }
          }
        }
      } catch (Exception e) {
        // Exceptions during selection are only logged, and a bean assigned before the exception is
        // still dispatched below.
        AppLog.logException(LookupUtil.lookup("", ""), e);
      }
      if (bean != null) {
        try {
          // hasActiveGift is checked again outside the lock. If a gift became active in between,
          // the removed bean is not played.
          if (player.isOverlayGift(bean)) {
            if (!player.hasActiveGift()) {
              player.currentGift = bean;
              bean.playState = 0;
              player.logDebug(LookupUtil.lookup("", ""), player.currentGift.toString());
              EvriNixItemBean current = player.currentGift;
              int giftType = current.effectType;
              // Type 8100 plays through playHandGift only when a giftRequestManager exists.
              // Otherwise it falls through to the resource checks.
              if (giftType == 8100 && player.giftRequestManager != null) {
                GiftOverlay.playHandGift(player);
                continue;
              }
              // Type 500000 is passed to the sender as a GiftSink, with a 1004 message carrying
              // giftKey scheduled 30 seconds later.
              if (giftType == 500000) {
                Handler handler = player.uiHandler;
                handler.sendMessageDelayed(handler.obtainMessage(1004, current.giftKey), 30000L);
                ((GiftSink) player.sender).onGiftReceived(player.currentGift, "");
                continue;
              }
              String resourceUrl = current.resourceId;
              String resourceDir = "";
              // Without a resourceId, resourceDir stays empty and the gift goes straight to the
              // download branch.
              if (!TextUtils.isEmpty(resourceUrl)) {
                String key = CacheManager.keyTertiary;
                resourceDir =
                    CacheManager.InstanceHolder.instance.getPath(
                        resourceUrl, LookupUtil.lookup("", ""), false);
              }
              if (!TextUtils.isEmpty(resourceDir)) {
                String key = CacheManager.keyTertiary;
                CacheManager cache = CacheManager.InstanceHolder.instance;
                // Each check looks for a different file under resourceDir, and the first one found
                // picks the player: video, frame, GiftLoadTask, none, then SVGA. Every match first
                // posts a GiftDismissRunnable with true, so the order of these checks matters.
                if (cache.hasContent(resourceDir)) {
                  if (cache.hasContent(resourceDir + LookupUtil.lookup("", ""))) {
                    player.uiHandler.post(new GiftDismissRunnable(player, player.currentGift, true));
                    GiftOverlay.playVideoGift(player, player.currentGift.effectType);
                    continue;
                  }
                  if (cache.hasContent(resourceDir + LookupUtil.lookup("", ""))) {
                    player.uiHandler.post(new GiftDismissRunnable(player, player.currentGift, true));
                    GiftOverlay.playFrameGift(player, player.currentGift.effectType);
                    continue;
                  }
                  if (cache.hasContent(resourceDir + LookupUtil.lookup("", ""))) {
                    player.uiHandler.post(new GiftDismissRunnable(player, player.currentGift, true));
                    player.uiHandler.post(new GiftLoadTask(player));
                    continue;
                  }
                  if (cache.hasContent(resourceDir + LookupUtil.lookup("", ""))) {
                    // This match only posts the dismiss runnable and starts no player.
                    player.uiHandler.post(new GiftDismissRunnable(player, player.currentGift, true));
                    continue;
                  }
                  if (cache.hasContent(resourceDir + LookupUtil.lookup("", ""))) {
                    player.uiHandler.post(new GiftDismissRunnable(player, player.currentGift, true));
                    GiftOverlay.playSvgaGift(player, player.currentGift);
                    continue;
                  }
                  // A directory with none of the expected files posts the dismiss runnable with
                  // false and reports (1, 2, 1, -1) through onGiftStart.
                  player.uiHandler.post(new GiftDismissRunnable(player, player.currentGift, false));
                  player.logDebug(
                      LookupUtil.lookup("", ""),
                      LookupUtil.lookup("", "") + player.currentGift.toString());
                  IntTriple result = new IntTriple(1, 2, 1, -1);
                  player.onGiftStart(player.currentGift, result);
                  continue;
                }
              }
              // Reached when resourceDir is empty or has no content. The gift is downloaded, (1,
              // 1, 2, 0) is reported and playState is reset to 0.
              player.uiHandler.post(new GiftDismissRunnable(player, player.currentGift, false));
              player.logDebug(
                  LookupUtil.lookup("", ""),
                  LookupUtil.lookup("", "") + player.currentGift.toString());
              GiftOverlay.downloadCurrentGift(player);
              IntTriple result = new IntTriple(1, 1, 2, 0);
              player.onGiftStart(player.currentGift, result);
              EvriNixItemBean shown = player.currentGift;
              if (shown != null) {
                shown.playState = 0;
              }
            }
            // An overlay gift never falls through to the slot assignment below.
            continue;
          }
          // Slot 1 is tried first. The slot gift and its state are set on this worker thread, and
          // showSlot runs later on the UI handler.
          if (GiftOverlay.isSlotIdle(player, 1)) {
            player.slotOneGift = bean;
            player.setSlotState(1, 0);
            player.uiHandler.post(
                new Runnable() {
                  @Override
                  public void run() {
                    GiftOverlay.showSlot(GiftQueueWorker.this.player, 1);
                  }
                });
            continue;
          }
          // If neither slot is idle by now, the bean is dropped without going back into the queue.
          if (GiftOverlay.isSlotIdle(player, 2)) {
            player.slotTwoGift = bean;
            player.setSlotState(2, 0);
            player.uiHandler.post(
                new Runnable() {
                  @Override
                  public void run() {
                    GiftOverlay.showSlot(GiftQueueWorker.this.player, 2);
                  }
                });
          }
        } catch (Exception e) {
          AppLog.logException(LookupUtil.lookup("", ""), e);
        }
      }
    }
    // Clears the listener once the worker has been stopped.
    if (!player.autoAdvance) {
      player.listener = null;
    }
  }
}
