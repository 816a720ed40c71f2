/*
 * Draws a bitmap rotated about its centre, advancing by a fixed step on each redraw, which gives a
 * stepped spinner. startRotation starts a Timer whose background task sends a message every 150 ms
 * to a handler on the main looper. While running is true, the handler invalidates the view, and
 * onDraw then advances the angle and draws. stopRotation cancels the timer and clears running.
 * With autoStart set from the layout attribute, attachment and visibility changes start and stop
 * the cycle on their own.
 */
package app.login2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import java.util.Timer;
import java.util.TimerTask;

import widget.IconView;

public class FrameRotateView extends IconView {
    /**
     * Current rotation in degrees, advanced by step in each onDraw; with step 45 it runs 45, 90,
     * ... 360, then wraps back to 45.
     */
    public int angle;
    public int step;
    public boolean autoStart;
    public Bitmap bitmap;
    public Matrix matrix;
    public boolean running = false;
    public int resId;
    public FrameRotateView.RotateHandler handler;
    public Timer timer;
    public TimerTask timerTask;

    public FrameRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.angle = 0;
        this.step = 45;
        this.bitmap = null;
        this.matrix = new Matrix();
        this.handler = new FrameRotateView.RotateHandler();
        this.timer = null;
        this.timerTask = null;
        // Index 1 of the styleable gives the bitmap resource, with a fallback drawable; index 0
        // gives autoStart, which defaults to false.
        TypedArray a = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.FrameRotateAnimationView, defStyleAttr, 0);
        this.resId = a.getResourceId(1, R.drawable.eebbvv);
        this.autoStart = a.getBoolean(0, false);
        a.recycle();
    }

    public void startRotation() {
        // The guard keeps repeated calls from stacking a second Timer. After a stop, a new Timer
        // is created, since a cancelled java.util.Timer cannot be scheduled again.
        if (!this.running) {
            this.running = true;
            this.timer = new Timer();
            // Posts a redraw request to the main thread every 150 ms
            this.timerTask = new TimerTask() {
                public void run() {
                    if (null != FrameRotateView.this.handler) {
                        FrameRotateView.this.handler.sendEmptyMessage(-889537735);
                    }

                }
            };
            this.timer.schedule(this.timerTask, 150L, 150L);
        }

    }

    public void stopRotation() {
        if (null != this.timer) {
            this.timer.cancel();
            this.timer = null;
        }

        if (null != this.timerTask) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        this.running = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.autoStart) {
            this.startRotation();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        if (this.autoStart) {
            this.stopRotation();
        } else {
            this.stopRotation();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // The bitmap is decoded on the first draw and cached. If decoding yields null, it is
        // retried on every draw and the angle does not advance.
        if (null == this.bitmap) {
            this.bitmap = LMBitmapHelper.decodeResource(this.resId);
        }

        if (null != this.bitmap) {
            this.angle += this.step;
            // Only values above 360 wrap, so 360 itself is drawn; 360 + 45 = 405 resets to step,
            // giving eight positions for a step of 45.
            if (this.angle > 360) {
                this.angle = this.step;
            }

            // The pivot is the bitmap centre using integer halves, so a width of 101 pivots at x =
            // 50.
            this.matrix.setRotate((float)this.angle, (float)(this.bitmap.getWidth() / 2), (float)(this.bitmap.getHeight() / 2));
            canvas.drawBitmap(this.bitmap, this.matrix, null);
        }

        canvas.restore();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.autoStart) {
            // Applies only when autoStart is set: rotation runs when both the changed view and
            // this view are visible, and stops otherwise.
            if (visibility == VISIBLE && this.getVisibility() == VISIBLE) {
                this.startRotation();
            } else {
                this.stopRotation();
            }
        }

    }

    public class RotateHandler extends Handler {
        public RotateHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages the timer sent before stopRotation can still arrive; this check keeps them
            // from redrawing a stopped view.
            if (!FrameRotateView.this.running) {
                return;
            }

            if (msg.what == -889537735) {
                FrameRotateView.this.invalidate();
            }
            super.handleMessage(msg);

        }
    }
}
