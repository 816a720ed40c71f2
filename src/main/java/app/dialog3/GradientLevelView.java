/*
 * Draws a horizontal level bar with two rounded rectangles: a background across the full width and
 * a gradient fill from the left edge to progress times the width. The colors and corner radius
 * come from the LevelView attributes, with defaults used when they are unset. setProgress accepts
 * only values from 0 to 1 and redraws only on change. onMeasure keeps an exact size and otherwise
 * uses the offered size raised to the suggested minimum.
 */
package app.dialog3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.util8.DisplayUtils;

import com.app.live.R;

public class GradientLevelView extends View {

    public int backgroundColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public float progress;
    public Paint paint;
    public RectF bounds;
    public float cornerRadius;

    public GradientLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LevelView);
        // Attribute index 0 is the background, 3 the gradient start, 2 the gradient end and 1 the
        // corner radius, which defaults to 3 dp.
        backgroundColor = styledAttributes.getColor(0, 0x4D000000);
        gradientStartColor = styledAttributes.getColor(3, 0xff1ae5ff);
        gradientEndColor = styledAttributes.getColor(2, 0xff30c4ff);
        cornerRadius = styledAttributes.getDimension(1, DisplayUtils.dpToPxWithContext(context, 3f));
        styledAttributes.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        bounds = new RectF(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            // Resetting clears the shader set on the previous frame, so the background is drawn in
            // a plain color.
            paint.reset();
            int oldColor = paint.getColor();
            paint.setColor(backgroundColor);
            bounds.set(0, 0, w, h);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            paint.setColor(oldColor);
            // The gradient is stretched over the filled part only, so the full color range always
            // shows. For example, with a width of 200 and progress 0.25, the fill and gradient
            // both span 0 to 50 px. At progress 0 the fill rectangle has no width.
            float progressW = w * progress;
            paint.setShader(new LinearGradient(0, 0, progressW, h, gradientStartColor,
                    gradientEndColor, Shader.TileMode.CLAMP));
            bounds.set(0, 0, progressW, h);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measuredWidth = widthSize;
        int measuredHeight = heightSize;

        // Under AT_MOST the offered size is kept, so the bar fills the available space. For
        // example, AT_MOST 300 with a minimum of 0 gives 300. Under UNSPECIFIED the size is often
        // 0, which leaves the suggested minimum.
        final int desiredWidth = Math.max(getSuggestedMinimumWidth(), measuredWidth);
        final int desiredHeight = Math.max(getSuggestedMinimumHeight(), measuredHeight);
        if (MeasureSpec.EXACTLY != widthMode) {
            measuredWidth = desiredWidth;
        }

        if (MeasureSpec.EXACTLY != heightMode) {
            measuredHeight = desiredHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setProgress(final float progress) {
        // Out-of-range values are ignored rather than clamped, so 1.2 leaves the old progress. NaN
        // compares above both bounds and is also ignored. An equal value skips invalidate.
        if (Float.compare(progress, 0.0f) >= 0 && Float.compare(progress, 1.0f) <= 0 && Float.compare(this.progress, progress) != 0) {
            this.progress = progress;
            invalidate();
        }
    }
}
