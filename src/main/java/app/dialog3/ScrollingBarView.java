/*
 * Animates three rounded bars like a level meter. Sizes come from onSizeChanged, and a Handler
 * sends message 768 to itself on a delay; each tick moves every bar's top edge and redraws.
 * Attaching, a size change or becoming visible starts the loop, while detaching or hiding stops
 * it.
 */
package app.dialog3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.app.live.R;

import java.lang.ref.WeakReference;

import util.strings.StringDecoder;

public class ScrollingBarView extends View {
    public Paint paint;
    /**
     * Mutated in place by the handler; after sizing, only the tops change, so each bar grows or
     * shrinks against a fixed bottom.
     */
    public final RectF[] bars = new RectF[]{
            new RectF(),
            new RectF(),
            new RectF()
    };

    /**
     * Holds the view weakly, so queued messages do not keep a released view reachable.
     */
    public AnimationHandler handler = new AnimationHandler(this);

    public int width;
    public float height;

    public float barWidth;
    public float halfWidth;
    public float barHeight;

    // 1 moves a bar up, 2 moves it down
    public final int[] directions = new int[]{
            1,
            2,
            2,
    };

    public ScrollingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.liveTagStatus);
        // Styleable index 1 gives the bar color and index 0 the tick delay in milliseconds,
        // defaulting to 60.
        int color = ta.getColor(1, Color.parseColor(StringDecoder.decode("", "")));
        int interval = ta.getInteger(0, 60);
        ta.recycle();

        if (null != handler) {
            handler.interval = interval;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    public ScrollingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            handler.removeMessages(768);
            // Pending ticks are cleared before one is sent, so at most one animation loop stays
            // queued.
            if (getVisibility() == View.VISIBLE && !handler.hasMessages(768)) {
                handler.sendEmptyMessage(768);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(768);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < bars.length; ++i) {
            canvas.drawRoundRect(bars[i], 15f, 15f, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;

        // For w=50 and h=100, halfWidth is 25 and barWidth and barHeight are both 10.5. Bar 0
        // starts with top 89.5, bar 1 spans 19.75 to 30.25 with top 50, and bar 2 covers the full
        // height at the right edge.
        halfWidth = (float) w * 1f / 2;
        barWidth = (float) w * 1f / 5 + 0.5f;
        barHeight = (float) h * 1f / 10 + 0.5f;
        height = h;

        bars[0].set(0f, height - barHeight, barWidth,height );
        bars[1].set(halfWidth - (barWidth / 2), height / 2, halfWidth + (barWidth / 2), height);
        bars[2].set(width - barWidth, 0, width, height);

        // Starts the loop if no tick is pending, without checking visibility.
        if (handler != null) {
            if (!handler.hasMessages(768)) {
                handler.sendEmptyMessage(768);
            }
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (handler != null) {
            handler.removeMessages(768);
            if (visibility == VISIBLE && !handler.hasMessages(768)) {
                handler.sendEmptyMessage(768);
            }
        }
    }


    public static class AnimationHandler extends Handler {
        public int interval = 60;

        public WeakReference<ScrollingBarView> viewRef;

        public AnimationHandler(ScrollingBarView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef == null) {
                return;
            }
            ScrollingBarView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Each tick moves every bar 2px, reversing at the top and bottom limits
            for (int i = 0; i < view.bars.length; ++i) {

                // Direction is fixed before moving. Bar 0, at top 89.5 and already moving up,
                // keeps its direction and goes to 87.5; bar 2, at top 0 and already moving down,
                // goes to 2.
                if (view.bars[i].top <= 0 && view.directions[i] != 2) {
                    view.directions[i] = 2;
                } else if (view.bars[i].top >= (view.height - view.barHeight) && view.directions[i] != 1) {
                    view.directions[i] = 1;
                }

                if (view.directions[i] == 1) {
                    view.bars[i].set(view.bars[i].left, view.bars[i].top - 2, view.bars[i].right, view.bars[i].bottom);
                } else {
                    view.bars[i].set(view.bars[i].left, view.bars[i].top + 2, view.bars[i].right, view.bars[i].bottom);
                }

            }
            // The redraw is scheduled and the next tick is queued after interval milliseconds. The
            // loop ends only when its messages are removed or the view is gone.
            view.postInvalidate();
            if (view.handler != null) {
                view.handler.sendEmptyMessageDelayed(768, interval);
            }

        }
    }


}
