/*
 * Draws three rounded bars whose top edges move up and down in a loop, as a small loading
 * animation. onSizeChanged lays the bars out from the view size, and AnimationHandler posts
 * message 768 to itself every 60 ms. Each tick moves each bar's top edge by 2 px, turns it around
 * at the limits and requests a redraw that onDraw paints. Becoming visible, being attached or
 * being resized starts the loop, and detaching clears pending ticks so it stops. The handler holds
 * the view only through a WeakReference, so queued ticks do not keep a discarded view alive.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import util.strings.StringDecoder;

public class BouncingBarView extends View {
    public Paint barPaint;
    public float barWidth;
    public float barHeight;
    public float halfBarWidth;
    public int viewWidth;
    public float viewHeight;
    public RectF topBar = new RectF();
    public RectF middleBar = new RectF();
    /**
     * topBar and middleBar are the same objects as bars[0] and bars[1]; layout and animation work
     * only through the array.
     */
    public RectF[] bars = {topBar, middleBar, new RectF()};
    public BouncingBarView.AnimationHandler handler = new BouncingBarView.AnimationHandler(this);
    /**
     * Per-bar direction, where 1 moves the top edge up (top decreases) and 2 moves it down; the
     * starting values fit the initial layout, so bar 0 rises from its lowest position while bars 1
     * and 2 start sinking.
     */
    public int[] directions = {1, 2, 2};

    public BouncingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public BouncingBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaint();
    }

    public final void initPaint() {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
        // string, and construction then fails.
        int color = Color.parseColor(StringDecoder.decode("", ""));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.barPaint = new Paint(1);
        this.barPaint.setColor(color);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.handler != null) {
            // Clearing pending ticks before sending keeps at most one 768 message queued, so the
            // loop never runs twice at once; 0 is View.VISIBLE, so any other visibility leaves the
            // loop stopped.
            this.handler.removeMessages(768);
            if (visibility == 0 && !this.handler.hasMessages(768)) {
                this.handler.sendEmptyMessage(768);
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.handler != null) {
            this.handler.removeMessages(768);
            // Same restart as for visibility changes, for a view that is visible when it is
            // attached.
            if (this.getVisibility() == 0 && !this.handler.hasMessages(768)) {
                this.handler.sendEmptyMessage(768);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int barLen = this.bars.length;

        for(int i = 0; i < barLen; ++i) {
            // Each bar uses a fixed 15 px corner radius, whatever the view size.
            canvas.drawRoundRect(this.bars[i], 15.0F, 15.0F, this.barPaint);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.handler != null) {
            // With no tick queued the loop ends, because only handleMessage re-posts the next one.
            this.handler.removeMessages(768);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        float tempW = 1.0F * (float)w;
        // Example for w=100, h=200: halfBarWidth 50, barWidth 20.5, barHeight 20.5, giving bar 0
        // (0,179.5,20.5,200), bar 1 (39.75,100,60.25,200) and bar 2 (79.5,0,100,200).
        this.halfBarWidth = tempW / 2.0F;
        this.barWidth = tempW / 5.0F + 0.5F;
        this.barHeight = 1.0F * (float)h / 10.0F + 0.5F;
        this.viewHeight = (float)h;
        this.bars[0].set(0.0F, this.viewHeight - this.barHeight, this.barWidth, this.viewHeight);
        this.bars[1].set(this.halfBarWidth - this.barWidth / 2.0F, this.viewHeight / 2.0F, this.halfBarWidth + this.barWidth / 2.0F, this.viewHeight);
        this.bars[2].set((float)this.viewWidth - this.barWidth, 0.0F, (float)this.viewWidth, this.viewHeight);
        // A resize resets the rectangles but not directions, so each bar keeps the direction it
        // last had.
        if (this.handler != null && !this.handler.hasMessages(768)) {
            this.handler.sendEmptyMessage(768);
        }

    }

    public static class AnimationHandler extends Handler {
        public WeakReference<BouncingBarView> viewRef;

        public AnimationHandler(BouncingBarView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.viewRef == null) {
                return;
            }

            BouncingBarView refView = this.viewRef.get();
            if (refView == null) {
                return;
            }

            for(int i = 0; i < refView.bars.length; ++i) {
                // A bar turns down once its top reaches 0 and turns up once it reaches its lowest
                // top; with 2 px steps it can pass a limit by up to 2 px before turning, e.g. bar
                // 0 from 179.5 reaches -0.5.
                if (refView.bars[i].top <= 0.0F && refView.directions[i] != 2) {
                    refView.directions[i] = 2;
                } else if (refView.bars[i].top >= refView.viewHeight - refView.barHeight && refView.directions[i] != 1) {
                    refView.directions[i] = 1;
                }

                if (refView.directions[i] == 1) {
                    refView.bars[i].set(refView.bars[i].left, refView.bars[i].top - 2.0F, refView.bars[i].right, refView.bars[i].bottom);
                } else {
                    refView.bars[i].set(refView.bars[i].left, refView.bars[i].top + 2.0F, refView.bars[i].right, refView.bars[i].bottom);
                }
            }

            // postInvalidate schedules onDraw on the UI thread rather than drawing here.
            refView.postInvalidate();
            if (refView.handler != null) {
                // 60 ms per tick at 2 px per step moves each edge about 33 px per second.
                refView.handler.sendEmptyMessageDelayed(768, 60L);
            }

        }
    }
}
