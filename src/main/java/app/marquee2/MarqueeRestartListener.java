/*
 * After an animation ends, schedules the FlashTextView's slide-out for the given index. When the
 * text view can scroll, its scroll is reset and restarted, and a marquee listener posts the
 * delayed slide-out on the main handler once scrolling finishes. Otherwise the slide-out is posted
 * straight away with the same delay.
 */
package app.marquee2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dialog4.AutoScrollTextView;

import app.chest.FlashTextView;

public class MarqueeRestartListener extends AnimatorListenerAdapter {

  public final FlashTextView marquee;
  public final int index;

  public MarqueeRestartListener(FlashTextView marquee, int index) {
    this.marquee = marquee;
    this.index = index;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if(this.marquee.appTextView.canScroll()) {
      // Restart scrolling from the start; slide out 8 s after the scroll finishes
      AutoScrollTextView appTextView = this.marquee.appTextView;
      appTextView.scrollPosition = 0;
      // compareAndSet succeeds only while stopped is true, so the text view, which is itself the
      // scrolling Runnable, is reposted only if it had halted; removing its callbacks first leaves
      // a single pending copy.
      if(appTextView.stopped.compareAndSet(true, false)) {
        appTextView.removeCallbacks(appTextView);
        appTextView.post(appTextView);
      }


      this.marquee.appTextView.setOnMarqueeListener(new AutoScrollTextView.OnMarqueeListener() {
        @Override
        public void onFinished() {
          MarqueeRestartListener.this.marquee.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              FlashTextView.slideOut(MarqueeRestartListener.this.marquee, MarqueeRestartListener.this.index);
            }
          }, 8000L);
        }
      });
    }
    else {
      this.marquee.mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          FlashTextView.slideOut(MarqueeRestartListener.this.marquee, MarqueeRestartListener.this.index);
        }
      }, 8000L);
    }

  }
}
