/*
 * Paints a solid rectangle anchored to the bottom edge, with its top edge set by a progress
 * percentage. setProgress stores the percentage as a 0–1 fraction and invalidates, and onDraw
 * turns that fraction into the rectangle's top offset. One Paint and one RectF are reused across
 * draws.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import util.strings.StringDecoder;

public class ProgressFillView extends View {
    public Paint paint;
    public float progress;
    public RectF rect;
    /**
     * 填充的颜色
     * */
    public final static int fillColor = Color.parseColor(StringDecoder.decode("", ""));

    public ProgressFillView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressFillView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);

        rect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before the view has a size.
        if (width <= 0 || height <= 0) {
            return;
        }

        // The fraction scales the height into the top offset, so the filled part is the bottom (1
        // − progress) share. With height 200 and progress 0.25, top is 50 and the rect covers 50
        // to 200. Progress 0 fills the whole view and 1 leaves it empty.
        float top = height;
        top = progress * top;

        rect.set(0, top, width, height);

        canvas.drawRect(rect, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = specWidthSize;
        int height = specHeightSize;

        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();

        // Outside EXACTLY mode the spec size is used, but never below the suggested minimum; in
        // EXACTLY mode the spec size is taken as is.
        width = Math.max(suggestedMinimumWidth, specWidthSize);
        height = Math.max(suggestedMinimumHeight, specHeightSize);

        setMeasuredDimension(
                MeasureSpec.EXACTLY == specWidthMode ? specWidthSize : width,
                MeasureSpec.EXACTLY == specHeightMode ? specHeightSize : height);
    }

    public void setProgress(float progress) {
        // Values outside 0–100 are ignored silently and the previous progress stays.
        if (progress < 0 || progress > 100) {
            return;
        }
        float targetProgress = progress;
        targetProgress *= 1;
        targetProgress /= 100;
        // The percentage is compared after conversion, so 50 becomes 0.5; an unchanged value skips
        // the redraw.
        if (this.progress == targetProgress) {
            return;
        }

        this.progress = targetProgress;
        invalidate();
    }
}
