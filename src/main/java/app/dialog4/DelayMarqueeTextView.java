/*
 * A single-line text view that waits a start delay and then scrolls text wider than the view. It
 * draws the layout itself at a horizontal offset and adds a second copy after a gap, so the text
 * appears to wrap around. MarqueeScroller holds the offset and a state byte, and drives timing
 * through a main-looper Handler. start computes the distances and posts startRunnable, which sets
 * the rolling state and calls step. step adds 4 px every 30 ms up to maxOffset, then waits 3 s,
 * and loopRunnable restarts with one loop fewer. onDraw reads the scroller's fields on every
 * frame.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import java.lang.ref.WeakReference;

public class DelayMarqueeTextView extends LMAppCompatTextView {
    public static final class MarqueeScroller {

        /**
         * Only state 2 makes step advance and onDraw shift the text; startMarquee and stopMarquee
         * treat 0 as idle.
         */
        public byte state = 0; // 0 stop; 1 start; 2 roll
        public float scrollOffset;
        public float maxOffset;
        public float loopOffset;
        public float loopStartOffset;
        public Handler handler;
        public final WeakReference<TextView> viewRef;
        /**
         * loopRunnable never decrements a negative count, so the view's default of -1 loops
         * without end; a count of 0 makes start stop instead.
         */
        public int remainingLoops;

        public MarqueeScroller(TextView view,Handler handler) {
            viewRef = new WeakReference<>(view);
            this.handler = handler;
        }

        public void start(int loop) {
            if (loop == 0) {
                stop();
                return;
            }
            remainingLoops = loop;
            TextView view = viewRef.get();
            // Without a layout the widths are unknown, so the call returns and leaves state
            // unchanged.
            if (view == null || view.getLayout() == null) return;
            state = 1;
            scrollOffset = 0;
            int tvWidth = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
            float lineWidth = view.getLayout().getLineWidth(0);
            float space = tvWidth / 3f;
            // For a content width of 300 and a 500 px line: space is 100, loopStartOffset 300,
            // maxOffset 600 and loopOffset 600. The second copy enters once the first has moved
            // 300 px. At 600 it sits exactly where the first began, so restarting at 0 shows no
            // jump.
            loopStartOffset = lineWidth - tvWidth + space;
            maxOffset = loopStartOffset + tvWidth;
            loopOffset = lineWidth + space;

            view.invalidate();
            handler.post(startRunnable);
        }

        public void stop() {
            state = 0;
            // Clears every pending message on this handler, which is the owning view's handler, so
            // the delayed startMarquee post from onAttachedToWindow is dropped too.
            handler.removeCallbacksAndMessages(null);
            scrollOffset = 0;
            TextView view = viewRef.get();
            if (view == null ) return;
            view.invalidate();
        }

        public void step() {
            if (state != 2) {
                return;
            }

            // Drops any step already queued, so a call from startRunnable and a queued step cannot
            // both keep posting.
            handler.removeCallbacks(scrollStep);
            TextView view = viewRef.get();
            if (view == null) return;
            scrollOffset += 4;
            // Clamps the offset so the last frame lines up exactly with the second copy's start.
            if (scrollOffset > maxOffset) {
                scrollOffset = maxOffset;
                handler.postDelayed(loopRunnable, 3000);
            } else {
                handler.postDelayed(scrollStep, 30);
            }
            view.invalidate();
        }

        public Runnable scrollStep = new Runnable() {
            @Override
            public void run() {
                step();
            }
        };

        public Runnable startRunnable = new Runnable() {
            @Override
            public void run() {
                state = 2;
                step();
            }
        };

        public Runnable loopRunnable = new Runnable() {
            @Override
            public void run() {
                if (state == 2) {
                    // Only counts of zero or more are decremented; when the count reaches 0,
                    // start(0) calls stop.
                    if (remainingLoops>=0) remainingLoops--;
                    start(remainingLoops);
                }
            }
        };
    }

    public MarqueeScroller scroller;
    public int loopCount = -1;
    public int startDelay = 5000;
    public Handler handler = new Handler(Looper.getMainLooper());

    public DelayMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDelayStart(int delay) {
        this.startDelay = delay;
    }

    public void startMarquee() {
        // Starts only when idle and the text occupies one line; the scroller is created on first
        // use and reused afterwards.
        if ((this.scroller == null || this.scroller.state == 0) && getLineCount() == 1) {
            int tvWidth = getRight() - getLeft() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // A content width of zero or less, as before layout, blocks the marquee, as does text
            // that fits.
            boolean canMarquee = tvWidth > 0 && getLayout().getLineWidth(0) > tvWidth;
            if (!canMarquee) {
                return;
            }
            if (this.scroller == null) {
                this.scroller = new MarqueeScroller(this,handler);
            }
            this.scroller.start(this.loopCount);
        }
    }

    public void stopMarquee() {
        if (this.scroller != null && this.scroller.state != 0) {
            this.scroller.stop();
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delay defaults to 5000 ms; setDelayStart affects only attachments made after it is
        // called.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMarquee();
            }
        }, startDelay);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMarquee();
    }

    public void onDraw(Canvas canvas) {
        // Saved so the translations below are undone by restore at the end.
        canvas.save();
        try {
            if (this.scroller != null && this.scroller.state == 2) {
                float dx = -this.scroller.scrollOffset;
                // The paragraph direction is 1 or -1, so right-to-left text is shifted the other
                // way.
                canvas.translate(getLayout().getParagraphDirection(0) * dx, 0);
            }
            getLayout().draw(canvas, null, null, 0);
            // The second copy is drawn only after the first has moved past loopStartOffset, and it
            // is translated by loopOffset on top of the first shift.
            if (this.scroller != null && this.scroller.state == 2 && this.scroller.scrollOffset > this.scroller.loopStartOffset) {
                float dx = this.scroller.loopOffset;
                canvas.translate(getLayout().getParagraphDirection(0) * dx, 0);
                getLayout().draw(canvas, null, null, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
