/*
 * Stand-in for the zoomable image view library (com.github.chrisbanes.photoview, not served): an ImageView that shows
 * its picture fitted to the view and lets the user pinch it larger (1x to 3x, about the fingers) and move it while
 * enlarged. No double-tap zoom, fling or rotation. c_5 is its zoom state under the name the project uses:
 * c_5.I1 tells whether zooming is on (it is, from the start); setScale(s) zooms to s about the view's middle.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /** The zoom state: whether zooming is on, and the current and allowed scales. */
    public static class ZoomState {
        public boolean I1 = true;
        public float scale = 1.0F;
        public float minScale = 1.0F;
        public float maxScale = 3.0F;
    }

    public final ZoomState c_5 = new ZoomState();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(c_5.minScale, Math.min(c_5.maxScale, c_5.scale * detector.getScaleFactor()));
                float factor = target / c_5.scale;
                c_5.scale = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    /** Zooms to the given scale (kept within 1x..3x) about the middle of the view. */
    public void setScale(float scale) {
        float target = Math.max(c_5.minScale, Math.min(c_5.maxScale, scale));
        zoomMatrix.reset();
        zoomMatrix.postScale(target, target, getWidth() / 2.0F, getHeight() / 2.0F);
        c_5.scale = target;
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!c_5.I1 || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && c_5.scale > c_5.minScale) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        if (c_5.scale <= c_5.minScale) {
            // not enlarged: taps still reach the click listener
            super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(c_5.scale > c_5.minScale);
        return true;
    }

    /** Fits the picture into the view, centred, and drops any zoom. */
    private void fit() {
        if (baseMatrix == null) {
            // called from the ImageView constructor, before this view's own fields are set
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        zoomMatrix.reset();
        c_5.scale = 1.0F;
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
