package live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util8.DisplayUtils;

/**
 * A horizontal progress bar (the message recovery sync dialog): a rounded grey track with a gradient fill over the
 * part done; progress runs from 0 to 1.
 */
public class GradientProgressBar extends View {
    public static final int TRACK_COLOR = 0xFFE5E5E5;
    public static final int START_COLOR = 0xFF7B5CFF;
    public static final int END_COLOR = 0xFFFF4D8D;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float progress;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(TRACK_COLOR);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0F, Math.min(1F, progress));
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a wrap_content height is a thin bar
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DisplayUtils.dpToPx(6F), heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fillPaint.setShader(new LinearGradient(0F, 0F, w, 0F, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2F;
        rect.set(0F, 0F, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0F) {
            rect.set(0F, 0F, width * progress, height);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
