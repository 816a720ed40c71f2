/*
 * Clips its children to a rounded rectangle using shared state in CornerClipHelper: onLayout keeps
 * helper.bounds equal to the view's size, the radius comes from the roundRectImageView attribute
 * or setRadius, and draw paints the rounded shape with the helper's fillPaint before drawing the
 * children in a layer made with its clipPaint.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui6.CornerClipHelper;
import com.app.live.R;

public class RoundRectFrameLayout extends FrameLayout {
    public CornerClipHelper helper;

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (helper == null) {
            helper = new CornerClipHelper(this);
            readAttributes(context, attrs);
        }
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (helper == null) {
            helper = new CornerClipHelper(this);
            readAttributes(context, attrs);
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 is read as a pixel dimension; a missing value gives 0, meaning square
            // corners.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.roundRectImageView);
            float radius = typedArray.getDimensionPixelSize(0, 0);
            // The TypedArray is recycled before use of the value, which is already copied out.
            typedArray.recycle();
            helper.radius = radius;
            View view = helper.view;
            if (view != null) {
                view.invalidate();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draw the rounded mask into a layer, then draw the children into a second layer over it.
        canvas.saveLayer(helper.bounds, helper.fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(helper.bounds, helper.radius, helper.radius, helper.fillPaint);
        canvas.saveLayer(helper.bounds, helper.clipPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Bounds are in local coordinates and cover the whole view, so draw clips to the laid-out
        // size.
        helper.bounds.set(0.0F, 0.0F, width, height);
    }

    /**
     * Takes pixels; the helper's view and this layout are both invalidated to repaint with the new
     * radius.
     */
    public void setRadius(float radius) {
        helper.radius = radius;
        View view = helper.view;
        if (view != null) {
            view.invalidate();
        }
        invalidate();
    }
}
