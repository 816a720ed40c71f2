/*
 * Draws a pill-shaped track holding a smaller pill that marks the selected item among itemNum
 * items and slides as a fractional offset changes. onMeasure sizes the track as itemWidth times
 * itemNum, shrinking it to the available width when that is smaller, and derives indicatorWidth
 * and spacing. updateOffset then places the indicator at index times spacing plus spacing times
 * offset and redraws. With fewer than two items the view measures to zero width.
 */
package app.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.util8.DisplayUtils;

public class SliderIndicator extends View {

    public int itemNum;
    public int backgroundColor;
    public int itemWidth;
    public int indicatorColor;
    public int minWidth;

    public float spacing;
    public int selectedIndex;
    public float offset;

    public Paint backgroundPaint;
    public Paint indicatorPaint;
    public int indicatorWidth;

    public RectF indicatorRect = new RectF();

    public SliderIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SliderView, defStyleAttr, 0);
        backgroundColor = typedArray.getColor(0, 0x1AFFFFFF);
        itemWidth = typedArray.getDimensionPixelOffset(3, DisplayUtils.dpToPx(20f));
        indicatorColor = typedArray.getColor(1, 0x80FFFFFF);
        minWidth = typedArray.getDimensionPixelOffset(2, DisplayUtils.dpToPx(10f));
        typedArray.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorColor);
    }

    public void setItemNum(int itemNum) {
        // requestLayout reruns onMeasure so track width, indicator width and spacing follow the
        // new count.
        this.itemNum = itemNum;
        requestLayout();
    }

    /**
     *
     * @param index 当前坐标
     * @param offset 偏移百分比
     */
    public void updateOffset(int index, float offset) {
        // Indices outside 0 to itemNum - 1 are ignored and the indicator keeps its last position.
        if (index < 0 || index > itemNum - 1) {
            return;
        }

        if (offset > 1 && offset < -1) {
            return;
        }

        // At the last index a positive offset is ignored; at index 0 only offsets below -1 are
        // ignored.
        if (index == itemNum - 1 && offset > 0) {
            return;
        }

        if (index == 0 && offset < -1) {
            return;
        }

        selectedIndex = index;
        this.offset = offset;
        // With spacing 40, index 1, offset 0.5 and indicatorWidth 40, the indicator spans 60 to
        // 100.
        float start = index * spacing + spacing * offset;
        float end = start + indicatorWidth;

        indicatorRect.set(start, 0, end, getMeasuredHeight());
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height, by integer division, rounds both ends of the track
        // and the indicator.
        canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), getMeasuredHeight()/2, getMeasuredHeight()/2, backgroundPaint);
        canvas.drawRoundRect(indicatorRect, getMeasuredHeight()/2, getMeasuredHeight()/2, indicatorPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int selfWidth;
        indicatorWidth = itemWidth;
        ViewGroup.LayoutParams params = getLayoutParams();
        // A single item or none needs no indicator, so the view collapses to zero width.
        if (itemNum < 2) {
            selfWidth = 0;
            indicatorWidth = 0;
            spacing = 0;
        }else {
            // A positive layout width takes precedence over the width in the measure spec.
            if (params.width > 0) {
                width = params.width;
            }
            selfWidth = itemWidth * itemNum;

            // With itemNum 5, itemWidth 60 and width 200, the track shrinks to 200 and the
            // indicator to 40, unless minWidth is larger.
            if (selfWidth > width) {
                selfWidth = width;
                indicatorWidth = selfWidth / itemNum;
                if (indicatorWidth < minWidth) {
                    indicatorWidth = minWidth;
                }
            }
            // Spacing spreads the indicator's start over the track so the last index ends flush:
            // (200 - 40) / 4 gives 40.
            spacing = (selfWidth - indicatorWidth) / (itemNum - 1f);
        }

        int selfHeight = height;
        if (params.height > 0) {
            selfHeight = params.height;
        }

        // Recomputing the rectangle here keeps the indicator aligned after spacing or
        // indicatorWidth change.
        float start = selectedIndex * spacing + spacing * offset;
        float end = start + indicatorWidth;
        indicatorRect.set(start, 0, end, getMeasuredHeight());

        setMeasuredDimension(selfWidth, selfHeight);
    }
}
