/*
 * Draws a circular progress indicator: a filled background disc, a stroked ring, a sweep-gradient
 * arc for progress/max starting at 12 o'clock, and optionally a centred percentage. The
 * constructor reads colours, text size and stroke width from styled attributes by index, with
 * resource colours and dp sizes as fallbacks. It also builds the gradient and arcBounds once from
 * a 50dp size. onLayout then replaces viewWidth and viewHeight with the measured size for the
 * circles and text, while the gradient centre and arcBounds keep the constructor's values.
 * setProgress clamps the value to 0..max and redraws.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import com.highlive.live.R;

public class CircularProgressView extends View {

    /**
     * Kept between 0 and max when set through setProgress.
     */
    public int progress = 0;

    /**
     * onDraw divides by max, so a max of 0 throws ArithmeticException.
     */
    public int max = 100;

    public Paint ringPaint;

    public Paint textPaint;

    public float textSize;

    public boolean showText = true;

    public Context context;

    public Paint progressPaint;

    public Paint bgPaint;

    public float strokeWidth;

    /**
     * Edge, centre, edge order makes the gradient match at the seam where the sweep closes.
     */
    public int[] gradientColors;

    public SweepGradient sweepGradient;

    public RectF arcBounds;

    public float viewWidth;

    public float viewHeight;

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The numeric indexes passed to the getters below are positions in this styleable array
        // and must follow its attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.LoadingProgressView);

        //中心文字
        int centerTextColor = typedArray.getColor(5,
                Color.WHITE);
        textSize = typedArray.getDimension(6,
                DisplayUtils.dpToPx(12.0F));

        //进度条渐变色
        int progressCenterColor = typedArray.getColor(4,
                ResourceHelper.getInstance().getColor(R.color.uuzz));
        int progressEdgeColor = typedArray.getColor(3,
                ResourceHelper.getInstance().getColor(R.color.uuyy));
        //进度条背景色
        int progressBgColor = typedArray.getColor(0,
                ResourceHelper.getInstance().getColor(R.color.uuww));
        //进度条宽度
        strokeWidth = typedArray.getDimension(1,
                DisplayUtils.dpToPx(2.0F));

        //圆圈
        int ringColor = typedArray.getColor(2,
                ResourceHelper.getInstance().getColor(R.color.uuxx));
        // The TypedArray must not be read after recycle, so every value is copied out first.
        typedArray.recycle();

        // Default size, returned by onMeasure when either dimension is wrap-content.
        viewWidth = DisplayUtils.dpToPx(50.0F);
        viewHeight = DisplayUtils.dpToPx(50.0F);

        //渐变色
        gradientColors = new int[]{progressEdgeColor, progressCenterColor, progressEdgeColor};
        arcBounds = new RectF();

        //画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(progressBgColor);

        //圈画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ringColor);

        //底部文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(textSize);

        //进度条画笔
        progressPaint = new Paint();
        progressPaint.reset();
        progressPaint.clearShadowLayer();

        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        // SweepGradient starts at 3 o'clock; rotating it -90 degrees about the centre moves the
        // start to 12 o'clock, where drawArc starts at -90.
        sweepGradient = new SweepGradient(viewWidth / 2, viewHeight / 2, gradientColors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, viewWidth / 2, viewHeight / 2);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);

        // Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        arcBounds.set(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, bgPaint);
        // The ring's radius is reduced by the stroke width so the ring sits inside the background
        // disc.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - strokeWidth, ringPaint);

        //绘制进度
        canvas.drawArc(arcBounds, -90, progress * 360 / max, false, progressPaint);

        //绘制进度数字
        if (showText) {
            // The percentage truncates too: progress 1 of max 3 gives 33; the decoded suffix is
            // appended after the number.
            String progressText = Integer.toString((progress * 100) / max) + StringDecoder.decode("", "");
            float textWidth = textPaint.measureText(progressText);
            float xOffset;
            // The horizontal offset depends on string length: with textWidth 30, a 2-character
            // string shifts left by 10, a 3-character one by 12, longer ones by 15; the baseline
            // at centre plus textSize/3 brings the glyphs near the vertical middle.
            if (progressText.length() == 2) {
                xOffset = textWidth / 3;
            } else if (progressText.length() == 3) {
                xOffset = textWidth / 2.5f;
            } else {
                xOffset = textWidth / 2;
            }
            canvas.drawText(progressText, viewWidth / 2 - xOffset, viewHeight / 2 + textSize / 3, textPaint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // From the first layout on, the circles and text use the measured size instead of the 50dp
        // default.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // If neither dimension is AT_MOST, both spec sizes are used as given; if either is
        // AT_MOST, both come from viewWidth/viewHeight, which are 50dp before the first layout and
        // the last measured size afterwards.
        if (widthMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            setMeasuredDimension((int) viewWidth, (int) viewHeight);
        }
    }

    /**
     * No redraw or range check here; progress already set is not re-clamped against the new max.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        // Clamping uses the current max: with max 100, 150 becomes 100 and -5 becomes 0, so call
        // setMax first.
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        invalidate();
    }
}
