package app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The pet's growth bar: a rounded track filled from the left to the given percentage (0..100).
 */
public class PetProgressBar extends View {

    public float progress;

    /** The positions (percent) an animation can move the progress toward; ScrollAnimatorListener reads stops[axis]. */
    public float[] stops = {0f, 100f};

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF rect = new RectF();

    public PetProgressBar(Context context) {
        this(context, null);
    }

    public PetProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.rgb(255, 152, 0));
    }

    /** Sets the filled share in percent; values outside 0..100 are held at the ends. */
    public void setProgress(float percent) {
        progress = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    /** Shows the given progress (ScrollAnimatorListener calls it on each animation step). */
    public void applyProgress(float percent) {
        setProgress(percent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (120 * density), widthMeasureSpec);
        int height = resolveSize((int) (8 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            rect.right = left + width * progress / 100f;
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
