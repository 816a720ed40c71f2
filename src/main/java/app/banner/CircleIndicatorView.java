/*
 * Draws a row of equal circles on a Canvas, one per itemCount, and then paints the circle at
 * currentPosition again in the select color on top. Colors come from the IndicatorView styleable
 * when set, radius and spacing default to 3 dp, and onMeasure sizes the view to fit the row
 * exactly. setItemCount remeasures and redraws; setPosition wraps the index by the item count and
 * redraws.
 */
package app.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import util.strings.StringDecoder;

import com.app.live.R;

import app.assets.ResourceHelper;

public class CircleIndicatorView extends View {
    public int currentPosition;
    public int itemCount = 0;
    public int normalColor = Color.parseColor(StringDecoder.decode("", ""));
    public int selectColor = Color.parseColor(StringDecoder.decode("", ""));
    public Paint normalPaint;
    public Paint selectPaint;
    public float radius;
    public float selectRadius;
    public float spacing;

    public CircleIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.IndicatorView);
        // Index 1 of the styleable feeds normalColor and index 0 feeds selectColor; a value of 0
        // counts as unset and keeps the default.
        int color = obtainStyledAttributes.getColor(1, 0);
        if (color != 0) {
            this.normalColor = color;
        }
        int color2 = obtainStyledAttributes.getColor(0, 0);
        if (color2 != 0) {
            this.selectColor = color2;
        }
        // Recycling after the reads is required so the TypedArray can be reused.
        obtainStyledAttributes.recycle();
        Paint paint = new Paint();
        this.normalPaint = paint;
        paint.setAntiAlias(true);
        this.normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.normalPaint.setColor(this.normalColor);
        Paint paint2 = new Paint();
        this.selectPaint = paint2;
        paint2.setAntiAlias(true);
        this.selectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.selectPaint.setColor(this.selectColor);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 3 dp becomes pixels and the same value serves
        // as radius, selected radius and spacing.
        float applyDimension = TypedValue.applyDimension(1, 3.0f, ResourceHelper.getInstance().getDisplayMetrics2());
        this.radius = applyDimension;
        this.selectRadius = applyDimension;
        this.spacing = applyDimension;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < this.itemCount; i++) {
            float f = this.spacing;
            float f2 = this.radius;
            // The center x is spacing + radius + i * (2 * radius + spacing); with radius and
            // spacing 3 the centers fall at 6, 15, 24, all at height 6.
            f = (f + f2) + ((f2 + f2 + f) * ((float) i));
            float f3 = this.spacing;
            float f4 = this.radius;
            canvas.drawCircle(f, f3 + f4, f4, this.normalPaint);
        }
        float f5 = this.spacing;
        float f6 = this.radius;
        // Drawn after the loop so it covers the normal circle at the same center; with itemCount 0
        // this circle is still drawn at currentPosition.
        canvas.drawCircle((f5 + f6) + (((f6 + f6) + f5) * ((float) this.currentPosition)), f5 + f6, this.selectRadius, this.selectPaint);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        float f = this.spacing;
        float f2 = this.radius;
        int i3 = this.itemCount;
        // Ignores the parent's measure specs: width is itemCount * (2r + s) + s and height is 2r +
        // 2s, e.g. 3 items with r = s = 3 gives 30 by 12.
        setMeasuredDimension((int) (((f2 * 2.0f + f) * ((float) i3)) + f), (int) ((f2 * 2.0f) + (f * 2.0f)));
    }

    public void setItemCount(int i) {
        this.itemCount = i;
        requestLayout();
        invalidate();
    }

    public void setPosition(int i) {
        int i2 = this.itemCount;
        if (i2 > 0) {
            // The modulo lets callers pass an ever-growing page index, e.g. 7 with 5 items selects
            // 2; a count of 0 is skipped, which avoids dividing by zero.
            this.currentPosition = i % i2;
            invalidate();
        }
    }

    /**
     * Neither setter requests layout or a redraw, so new sizes show up only at the next measure or
     * draw.
     */
    public void setRadius(int i) {
        this.radius = (float) i;
        this.selectRadius = (float) i;
    }

    public void setSpace(float f) {
        this.spacing = f;
    }
}
