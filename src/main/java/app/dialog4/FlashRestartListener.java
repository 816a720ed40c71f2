/*
 * Runs after the slide-in animation finishes. If the marquee text can scroll, it restarts
 * scrolling from the start and schedules the slide-out 8 seconds after the marquee reports it has
 * finished; otherwise it schedules the slide-out 8 seconds from now. width is the content width
 * measured at slide-in and serves as the slide-out distance.
 */
package app.dialog4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FlashRestartListener extends AnimatorListenerAdapter {
    public final MarqueeFlashView flashView;
    public final int width;
    public FlashRestartListener(MarqueeFlashView flashView, int width) {
        this.flashView = flashView;
        this.width = width;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (flashView.marqueeView.canScroll()) {
            AutoScrollTextView marqueeView = flashView.marqueeView;
            // Rewinding to 0 makes each flash scroll from the start of the text.
            marqueeView.scrollPosition = 0;
            // restart the marquee runnable if it was stopped
            if (marqueeView.stopped.compareAndSet(true, false)) {
                // Removing any queued copy first leaves only one instance of the runnable in the
                // queue.
                marqueeView.removeCallbacks(marqueeView);
                marqueeView.post(marqueeView);
            }
            // The delay goes through flashView.handler, so onDetachedFromWindow's
            // removeCallbacksAndMessages drops a slide-out that has not run yet.
            flashView.marqueeView.setOnMarqueeListener(new AutoScrollTextView.OnMarqueeListener() {
                @Override
                public void onFinished() {
                    flashView.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MarqueeFlashView.startScroll(flashView,width);
                        }
                    }, 8000);
                }
            });
        } else {
            flashView.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MarqueeFlashView.startScroll(flashView,width);
                }
            }, 8000);
        }
    }
}
