/*
 * Scrolls its text sideways by step pixels when run as a Runnable, reposting itself every 100 ms
 * while the scrolling flag is false. Text width is measured lazily: onDraw does it after each
 * setAppText, and getScrollTime does it if still zero. getScrollTime estimates how long the
 * overflow takes to pass, and detaching stops the loop and rewinds the offset.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.concurrent.atomic.AtomicBoolean;

public class MarqueeTextView2 extends LMTextView implements Runnable{

    public int scrollOffset = 0;
    public int step;
    /**
     * True makes run return after its step without reposting, so the loop is stopped at start.
     */
    public AtomicBoolean scrolling = new AtomicBoolean(true);
    public int textWidth;
    /**
     * Cleared by setAppText so the next onDraw measures the new text.
     */
    public boolean textMeasured = false;
    /**
     * run rewinds only when this exceeds textWidth, so the default of -1 never does.
     */
    public int scrollLimit = -1;

    public MarqueeTextView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default step is 2 dp, converted to pixels.
        step = DisplayUtils.dpToPx(2);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        step = DisplayUtils.dpToPx(2);
    }


    public void setStep(int step) {
        this.step = step;
    }


    @Override
    public void setAppText(CharSequence text) {
        super.setAppText(text);
        textMeasured = false;
    }

    private void getTextWidth() {
        Paint paint = getPaint();
        String str = getText().toString();
        textWidth = (int) paint.measureText(str);
    }

    public float getScrollTime() {
        // Visible width is the screen width less 102 dp.
        int containerWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(102);

        if (textWidth == 0) {
            getTextWidth();
        }

        if (textWidth <= containerWidth) {
            return 0;
        }
        // Each step takes 100 ms, so with step 4, textWidth 800 and container 600 the 200 px
        // overflow needs 50 steps, giving 5000.
        float time = 100.f / step * (1.f * (textWidth - containerWidth));
        return time;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running loop (false) is stopped here, and its offset is rewound to zero.
        if (scrolling.compareAndSet(false, true)) {
            scrollOffset = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!textMeasured) {
            getTextWidth();
            textMeasured = true;
        }
    }


    @Override
    public void run() {
        // The offset advances before the flag check, so every call moves the text at least once.
        scrollTo(scrollOffset+=step,0);
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        if (scrolling.get()) {
            return;
        }

        if (scrollLimit > textWidth) {
            // Rewinding also sets the flag, so the posted run below takes one step and stops.
            if (scrolling.compareAndSet(false, true)) {
                scrollOffset = 0;
            }
        }

        postDelayed(this,100);
    }
}
