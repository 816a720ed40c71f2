/*
 * Draws a pill-shaped track behind a RadioGroup's buttons. A half-width indicator with a gradient
 * thumb slides along that track. onSizeChanged computes the rectangles, corner radii and gradient
 * from the new size. dispatchDraw paints the track, shifts the canvas by the selected position and
 * paints the indicator, then lets the buttons draw on top. Callers set selectedIndex and
 * selectedOffset and then redraw.
 */
package ui.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;

public class TabIndicatorGroup extends RadioGroup {
    /**
     * The gap, in pixels, between the indicator's edge and the gradient thumb inside it.
     */
    public int inset = DisplayUtils.dpToPx(0.5F);
    public RectF backgroundRect = new RectF();
    public RectF indicatorRect = new RectF();
    public RectF thumbRect = new RectF();
    public Paint backgroundPaint = new Paint();
    public Paint indicatorPaint = new Paint();
    public Paint gradientPaint = new Paint();
    public float backgroundRadius;
    public float indicatorRadius;
    public float thumbRadius;
    public int selectedIndex;
    public float selectedOffset;

    public TabIndicatorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(266715135);
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setColor(-5215004);
        this.gradientPaint.setAntiAlias(true);
    }

    public void dispatchDraw(Canvas canvas) {
        canvas.drawRoundRect(this.backgroundRect, this.backgroundRadius, this.backgroundRadius, this.backgroundPaint);
        canvas.save();
        // The shift is (selectedIndex + selectedOffset) × half the width. For a width of 400,
        // index 1 with offset 0 moves 200px; index 0 with offset 0.5 moves 100px.
        canvas.translate((float) this.selectedIndex * this.indicatorRect.width() + this.selectedOffset * this.indicatorRect.width(), 0.0F);
        canvas.drawRoundRect(this.indicatorRect, this.indicatorRadius, this.indicatorRadius, this.indicatorPaint);
        canvas.drawRoundRect(this.thumbRect, this.thumbRadius, this.thumbRadius, this.gradientPaint);
        canvas.restore();
        // The children draw last, so the button labels sit above the indicator.
        super.dispatchDraw(canvas);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.backgroundRect.set(0.0F, 0.0F, (float) w, (float) h);
        // Integer division means an odd width of 401 gives an indicator 200px wide.
        this.indicatorRect.set(0.0F, 0.0F, (float) (w / 2), (float) h);
        this.thumbRect.set((float) this.inset, (float) this.inset, (float) (w / 2 - this.inset), (float) (h - this.inset));
        int[] colors = new int[]{-9817701, -8636497, -9817701};
        // Both y values are the same, so the gradient runs horizontally across the thumb. Its
        // first and last colors match, so it is symmetric.
        LinearGradient linearGradient = new LinearGradient(this.thumbRect.left, VcallUtils.heightRatio(this.thumbRect, 2.0F, this.thumbRect.top), this.thumbRect.right, VcallUtils.heightRatio(this.thumbRect, 2.0F, this.thumbRect.top), colors, (float[]) null, Shader.TileMode.CLAMP);
        this.gradientPaint.setShader(linearGradient);
        // A radius of half the height gives each shape fully rounded ends.
        this.backgroundRadius = this.backgroundRect.height() / 2.0F;
        this.indicatorRadius = this.indicatorRect.height() / 2.0F;
        this.thumbRadius = this.thumbRect.height() / 2.0F;
    }
}
