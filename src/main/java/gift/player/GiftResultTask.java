/*
 * Applies one playback result to the overlay. A null bean or result schedules slot release 11. A
 * widthPx of 0 with combo type 1000 or 1001 posts a CounterDecrementTask for the slot parsed from
 * comboInfo. A widthPx of 0 with any other type clears both bitmaps and ready flags, bumps
 * pendingAnimations and schedules release 12. A non-zero widthPx reports the event with its width
 * and height, requeues the gift with durationMs and schedules release 13.
 */
package gift.player;

import app.gift.anim.LookupUtil;

import com.valnelor.video.chat.gift.EvriNixItemBean;

/** Handles the result of a gift playback attempt. */
public class GiftResultTask implements Runnable {
  public final GiftOverlay overlay;
  public final EvriNixItemBean bean;
  public final IntTriple result;

  public GiftResultTask(GiftOverlay overlay, EvriNixItemBean bean, IntTriple result) {
    this.overlay = overlay;
    this.bean = bean;
    this.result = result;
  }

  @Override
  public void run() {
    if (this.bean == null || this.result == null) {
      GiftOverlay.scheduleSlotRelease(this.overlay, 11);
      return;
    }
    if (this.result.widthPx == 0) {
      int giftType = this.bean.effectType;
      if (giftType == 1000 || giftType == 1001) {
        String[] parsed = this.overlay.splitByDelimiter(this.bean.comboInfo);
        if (parsed != null && parsed.length == 2) {
          // A non-numeric slot throws NumberFormatException here, and an unparsable comboInfo
          // schedules no slot release.
          int slot = Integer.parseInt(parsed[0]);
          this.overlay.uiHandler.post(new CounterDecrementTask(this.overlay, slot));
        }
      } else {
        this.overlay.firstBitmap = null;
        this.overlay.secondBitmap = null;
        this.overlay.firstImageReady = false;
        this.overlay.secondImageReady = false;
        this.overlay.pendingAnimations.incrementAndGet();
        GiftOverlay owner = this.overlay;
        String tag = LookupUtil.lookup("", "");
        owner.logDebug(tag, this.bean == null ? LookupUtil.lookup("", "") : this.bean.toString());
        GiftOverlay.scheduleSlotRelease(this.overlay, 12);
      }
    } else {
      this.overlay.reportGiftEvent(this.bean, this.result.widthPx, this.result.heightPx, this.result);
      this.overlay.queueGiftWithType(this.bean, this.result.durationMs);
      GiftOverlay.scheduleSlotRelease(this.overlay, 13);
    }
  }
}
