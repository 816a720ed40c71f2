/*
 * Draws a pill-shaped progress bar behind its children. The bar is a stroked rounded outline, then
 * a fill whose width is progress times the inner width, clipped to a rounded inner track. The fill
 * uses one solid colour or a gradient with evenly spaced stops. Children, such as the title view
 * added after inflation, are measured within the width minus twice endMargin and placed vertically
 * centred, endMargin from the right edge. setProgress either jumps to the target or animates
 * toward it over one second, redrawing on each frame.
 */
package nortalio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.app.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.format2.UiHelper;
import app.util8.DisplayUtils;

public class NortaLioProgressLayout extends ViewGroup {

    /**
     * Index of the colour used when gradientColors holds exactly one entry.
     */
    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public TextView titleView;

    public ValueAnimator progressAnimator;
    /**
     * Fraction of the inner track to fill, from 0 to 1; a value of 0 or below draws no fill.
     */
    public float progress;
    public int textColor;
    public float textSize;

    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();
    public float endMargin;
    public int strokeColor;
    public float strokeWidth;
    public float innerPadding;

    public int[] gradientColors;

    public NortaLioProgressLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NortaLioProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        // Attributes are read by styleable index, with defaults of white text at 12sp, a 10dp end
        // margin, a white 1dp stroke and 2dp inner padding.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NortaLioProgressLayout, defStyleAttr, 0);
        textColor = typedArray.getColor(3, Color.WHITE);
        textSize = typedArray.getDimension(5, DisplayUtils.spToPxScaled(12.0F));
        endMargin = typedArray.getDimension(4, DisplayUtils.dpToPx(10.0F));
        strokeColor = typedArray.getColor(0, Color.WHITE);
        strokeWidth = typedArray.getDimension(1, DisplayUtils.dpToPx(1.0F));
        innerPadding = typedArray.getDimension(2, DisplayUtils.dpToPx(2.0F));
        typedArray.recycle();

        this.context = context;

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint.setAntiAlias(true);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Each child is centred vertically and right-aligned, inset by endMargin. For example,
            // a width of 300, an 80-wide child and a margin of 10 give left = 210.
            int top = (getMeasuredHeight() - view.getMeasuredHeight()) / 2;
            int left = (int) (getMeasuredWidth() - view.getMeasuredWidth() - endMargin);
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children get AT_MOST the width minus both margins, for example 300 - 2*10 = 280. This
        // view always takes the full spec sizes whatever the mode.
        int innerWidthSize = (int) (widthSize - 2 * endMargin);
        int childWidthMode = MeasureSpec.makeMeasureSpec(innerWidthSize, MeasureSpec.AT_MOST);
        int childHeightMode = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(childWidthMode, childHeightMode);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float startProgress, @FloatRange(from = 0.0, to = 1.0) float endProgress, int[] colors, int strokeColor, boolean anim) {
        // A running animation is ended before the new settings are applied.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.end();
        }
        this.gradientColors = colors;
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
        // With anim set, progress runs from startProgress to endProgress over 1000 ms with a
        // decelerate interpolator, and each frame invalidates. Without it, only endProgress is
        // used.
        if (anim) {
            progressAnimator = ValueAnimator.ofFloat(startProgress, endProgress);
            progressAnimator.setDuration(1000L);
            UiHelper.setDecelerateInterpolator(progressAnimator);
            progressAnimator.addUpdateListener(animation -> {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            });
            progressAnimator.start();
        } else {
            progress = endProgress;
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //画外边框
        RectF strokeRectF = new RectF(strokeWidth / 2, strokeWidth / 2, getMeasuredWidth() - strokeWidth / 2, getMeasuredHeight() - strokeWidth / 2);
        // The outline is inset by half the stroke width so the full stroke stays inside the view
        // bounds.
        canvas.drawRoundRect(strokeRectF, strokeRectF.width() / 2, strokeRectF.width() / 2, strokePaint);

        if (progress > 0) {
            //画进度
            RectF progressRectF = new RectF(strokeWidth + innerPadding, strokeWidth + innerPadding, strokeWidth + innerPadding + progress * (getMeasuredWidth() - 2 * strokeWidth - 2 * innerPadding), strokeWidth + innerPadding + getMeasuredHeight() - 2 * strokeWidth - 2 * innerPadding);
            RectF maskRecF = new RectF(strokeWidth + innerPadding, strokeWidth + innerPadding, strokeWidth + innerPadding + (getMeasuredWidth() - 2 * strokeWidth - 2 * innerPadding), strokeWidth + innerPadding + getMeasuredHeight() - 2 * strokeWidth - 2 * innerPadding);
            Path path = new Path();
            path.addRoundRect(maskRecF, maskRecF.height() / 2, maskRecF.height() / 2, Path.Direction.CCW);
            // The rounded inner track rounds the ends of the fill. The clip is not restored, so
            // children drawn by super.dispatchDraw are clipped to the same shape.
            canvas.clipPath(path);
            // A null or empty colour array leaves fillPaint with whatever shader or colour it last
            // held.
            if (gradientColors != null && gradientColors.length != 0) {
                if (gradientColors.length == 1) {
                    // a single color cannot form a gradient
                    fillPaint.setShader(null);
                    fillPaint.setColor(gradientColors[DEFAULT_INDEX]);
                } else {
                    float pos[] = new float[gradientColors.length];
                    // Stops are spaced at 1/n starting from 0. With three colours they fall at 0,
                    // 0.333 and 0.667, so the last colour begins before the end.
                    float step = 1f / gradientColors.length;
                    float curValue = 0;
                    for (int i = 0; i < pos.length; i++) {
                        pos[i] = curValue;
                        curValue += step;
                    }
                    LinearGradient linearGradient = new LinearGradient(progressRectF.left, progressRectF.top, progressRectF.right, progressRectF.left, gradientColors,
                            pos, Shader.TileMode.REPEAT);
                    fillPaint.setShader(linearGradient);
                }
            }
            canvas.drawRect(progressRectF, fillPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Adds the single title child that onMeasure and onLayout position, styled with the colour
        // and size read from the attributes.
        titleView = new LMTextView(context);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(titleView);
    }
}
