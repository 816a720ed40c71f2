/*
 * Scrolls the text view's own content left in 6 px steps every 100 ms while the text is wider than
 * the view, by posting itself as a Runnable. The text width is cached on the first draw after the
 * text changes and again on each canScroll check. The stopped flag gates each run, and reset sets
 * it back to true and rewinds the offset. When the text already fits, or its end comes into view,
 * the listener's onFinished is called.
 */
package app.dialog4;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import java.util.concurrent.atomic.AtomicBoolean;

public class AutoScrollTextView extends LMAppCompatTextView implements Runnable {
    public int scrollPosition = 0;
    public int textWidth;
    /**
     * Starts true, so run does nothing until a caller sets it to false; compareAndSet in reset
     * makes the rewind happen only once per stop.
     */
    public AtomicBoolean stopped = new AtomicBoolean(true);
    public boolean measured = false;
    public OnMarqueeListener marqueeListener;

    public AutoScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void getTextWidth() {
        textWidth = (int) getPaint().measureText(getText().toString());
    }

    public boolean canScroll() {
        getTextWidth();
        // True only when the text overflows and no scroll is active; for example, 500 px of text
        // in a 300 px view while stopped gives true.
        return textWidth > getWidth() && stopped.get();
    }

    public void reset() {
        if (stopped.compareAndSet(false, true)){
            scrollPosition = 0;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured) {
            measured = true;
            getTextWidth();
        }
    }

    @Override
    public void run() {
        if (stopped.get()) return;
        int scrollLeft = getWidth();
        //不需要移动时
        if (scrollLeft > textWidth) {
            reset();
            if (marqueeListener != null) marqueeListener.onFinished();
        }

        scrollPosition += 6;
        scrollTo(scrollPosition, 0);

        //超出移动范围
        if (getScrollX() >= textWidth - scrollLeft) {
            reset();
            if (marqueeListener != null) marqueeListener.onFinished();
        }

        postDelayed(this, 100);
    }

    @Override
    public void setAppText(CharSequence text) {
        super.setAppText(text);
        // Makes onDraw measure the new text on its next pass.
        measured = false;
    }

    public void setOnMarqueeListener(OnMarqueeListener listener) {
        marqueeListener = listener;
    }

    public static interface OnMarqueeListener {
        public void onFinished();
    }
}
