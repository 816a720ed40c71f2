/*
 * Draws a circular progress indicator: an optional background ring, a centre bitmap or fill
 * colour, a percentage or custom label, and a progress arc or pie slice whose colour switches at a
 * threshold. Style values are read once from XML attributes in the constructor. onSizeChanged
 * prepares the centre bitmap, typeface and vertical text offset. onDraw lays everything out from
 * the view width alone. Plain setters only change fields, while setProgress and
 * setCentreDrawableId also request a redraw.
 */
package app.widget5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import util.strings.StringDecoder;

import com.app.live.R;
import com.hl.common.resource.LMBitmapHelper;

public class RoundProgressBar extends View {

    public int[] gradientColors;

    /**
     * One Paint is shared by ring, fill, text and arc, so each draw step sets style, width and
     * colour before use.
     */
    public Paint paint;
    // 进度
    public int max;
    /**
     * Kept within 0..max by setProgress.
     */
    public int progress;

    // 颜色
    public int circleColor; // 外层圆环颜色
    public int circle1ProgressColor, circle2ProgressColor; // 进度环颜色
    public int centreColor; // 内圆颜色
    public boolean showInnerCircle;
    public int centreDrawableId;
    public Bitmap centreBitmap;

    public int textColor; // 进度文字颜色
    public float textSize; // 进度文字大小
    public Typeface typeface;
    public String textStr;
    public float textCenterOffset;

    public float roundWidth;

    /**
     * Compared with the computed percentage in onDraw, not with raw progress.
     */
    public int colorThreshold;
    /**
     * 0 draws a clockwise ring, 1 a filled pie slice and 2 an anticlockwise ring; any other value
     * draws no progress and no label.
     */
    public int progressStyle;
    public int textStyle;
    public boolean textVisible;

    /**
     * Canvas angles start at three o'clock, so the default -90 starts the arc at twelve o'clock.
     */
    public int startAngle;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        // Attributes are read by index into this styleable array, so each index must match the
        // declared attribute order.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        // 外层圆环颜色
        circleColor = mTypedArray.getColor(6, 0xFFFF0000);
        // 进度颜色
        circle1ProgressColor = mTypedArray.getColor(4, 0xFF00FF00);
        circle2ProgressColor = mTypedArray.getColor(5, 0xFF00FF00);
        // 内圆填充颜色
        centreColor = mTypedArray.getColor(0, 0);
        // 中心图片资源
        centreDrawableId = mTypedArray.getResourceId(1, 0);
        // 进度文字颜色
        textColor = mTypedArray.getColor(12, 0xFF00FF00);
        // 进度文字大小
        textSize = mTypedArray.getDimension(13, 20);
        textStyle = mTypedArray.getInt(14, 0);// 0为NORMAL，1为BOLD
        // 环宽度
        roundWidth = mTypedArray.getDimension(7, 5);
        // 进度最大值
        max = mTypedArray.getInteger(2, 100);
        // Defaults to max, so with defaults every percentage from 0 to 100 uses the first progress
        // colour.
        colorThreshold = mTypedArray.getInteger(9, max);
        textVisible = mTypedArray.getBoolean(11, true);
        showInnerCircle = mTypedArray.getBoolean(3, true);

        progressStyle = mTypedArray.getInt(10, 0);
        startAngle = mTypedArray.getInt(8, -90);

        // All reads happen before recycling; the array must not be used after this.
        mTypedArray.recycle();
    }

    public int getCentreDrawableId() {
        return centreDrawableId;
    }

    public int getCircle2ProgressColor() {
        return circle2ProgressColor;
    }

    public int getCircle1ProgressColor() {
        return circle1ProgressColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * max and progress are read and written under the instance lock, matching setMax and
     * setProgress.
     */
    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both x and y come from the width, so the layout assumes a square view.
        int centerWidth = getWidth() / 2; // 获取圆心的x坐标
        // The stroke is centred on the path, so taking off half the ring width keeps the ring
        // inside the view: width 100 and ring 10 give centre 50 and radius 45.
        int radius = (int) (centerWidth - roundWidth / 2); // 半径
        paint.setColor(circleColor); // 设置空心圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置空心圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        if (showInnerCircle) {
            canvas.drawCircle(centerWidth, centerWidth, radius, paint); // 画出空心圆环
        }

        // 内部填充图片

        final int dest = (int) (centerWidth - roundWidth + 1);
        // dest is the half-size of the square the bitmap fills, one pixel past the ring's inner
        // edge: centre 50 and ring 10 give dest 41 and a square from 9 to 91.
        RectF ovalSmall = new RectF(centerWidth - dest, centerWidth - dest, centerWidth + dest, centerWidth + dest); // 内正方形

        if (centreBitmap != null) {
            paint.setColor(Color.WHITE);
            canvas.drawBitmap(centreBitmap, null, ovalSmall, paint);
            paint.setColor(circleColor); // 恢复圆环颜色
        } else if (centreColor != 0) {
            // 内部充实颜色
            paint.setAntiAlias(true);
            paint.setColor(centreColor);
            paint.setStyle(Paint.Style.FILL);
            // The fill uses the ring radius, so it reaches the ring's centre line.
            canvas.drawCircle(centerWidth, centerWidth, radius, paint);
        }

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        // Truncated integer percent: progress 37 of max 200 gives 18; with max 0 the float
        // division gives NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
        int percent = (int) (((float) progress / (float) max) * 100); // 进度百分比

        String text;
        if (TextUtils.isEmpty(textStr)) {
            // With no custom string, the label is built from the computed percent.
            text = androidx.browser.trusted.p_2.b("", "", androidx.appcompat.widget.c_2.s(percent));
        } else {
            text = textStr;
        }

        float textWidth = paint.measureText(text); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // The label is skipped when hidden or when percent is negative, and is drawn only for the
        // two ring styles.
        if (textVisible && percent >= 0) {
            // 仅顺时针环形和逆时针环形样式显示文字
            if (progressStyle == 0 || progressStyle == 2) {
                // Centred horizontally by measured width; subtracting the usually negative
                // textCenterOffset moves the baseline below the centre so the glyphs sit centred.
                canvas.drawText(text, centerWidth - textWidth / 2, centerWidth - textCenterOffset, paint); // 绘制进度
            }
        }

        paint.setStrokeWidth(roundWidth);
        // The threshold itself still uses the first colour: with threshold 50, percent 50 picks
        // circle1 and 51 picks circle2.
        if (percent <= colorThreshold) {
            paint.setColor(circle1ProgressColor);
        } else {
            paint.setColor(circle2ProgressColor);
        }
        // Uses the same radius as the background ring, so the arc lies on top of it.
        RectF oval = new RectF(centerWidth - radius, centerWidth - radius, centerWidth
                + radius, centerWidth + radius); // 用于定义的圆弧的形状和大小的界限

        switch (progressStyle) {
            case 0: {
                // 顺时针环形
                paint.setStyle(Paint.Style.STROKE);
                float sweep = 360f * progress / max;
                // 对于full、almost_full 使用近似值处理
                if (sweep >= 356) {
                    sweep = 360f;
                }
                canvas.drawArc(oval, startAngle, sweep, false, paint);
                break;
            }
            case 1: {
                // 扇形填充
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // Integer arithmetic truncates the sweep: progress 1 of max 7 gives 51 rather
                    // than 51.4 degrees.
                    canvas.drawArc(oval, startAngle, 360 * progress / max, true, paint); // 绘制扇形进度
                }
                break;

            }
            case 2: {
                // 逆时针环形
                paint.setStyle(Paint.Style.STROKE);
                float sweep = 360f * progress / max;
                // 对于full、almost_full 使用近似值处理
                if (sweep >= 356) {
                    sweep = 360f;
                }
                // A negative sweep draws anticlockwise from startAngle.
                canvas.drawArc(oval, startAngle, -sweep, false, paint);
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        gradientColors = new int[]{Color.BLACK, Color.WHITE};
        new SweepGradient(w / 2, h / 2, gradientColors, null);
        new LinearGradient(0, 0, w, h, gradientColors, null, Shader.TileMode.CLAMP);

        // Round caps extend each arc end by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Bitmap and typeface are only set here, so they are absent before the first size change;
        // setCentreDrawableId may reload the bitmap later.
        centreBitmap = LMBitmapHelper.getBitmap(centreDrawableId);
        // textStyle 0 or 1 gives Typeface NORMAL or BOLD.
        typeface = Typeface.create(Typeface.DEFAULT, textStyle);
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // With ascent -30 and descent 8 the offset is -11, so drawing at centre minus -11 puts the
        // baseline 11 px below centre.
        textCenterOffset = (fontMetrics.ascent + fontMetrics.descent) / 2;
    }

    public void setCentreDrawableId(int centreDrawableId) {
        // Only a changed id reloads the bitmap and redraws.
        if (this.centreDrawableId != centreDrawableId) {
            this.centreDrawableId = centreDrawableId;
            centreBitmap = LMBitmapHelper.getBitmap(centreDrawableId);
            postInvalidate();
        }
    }

    public void setCircle1ProgressColor(int circle1ProgressColor) {
        this.circle1ProgressColor = circle1ProgressColor;
    }

    public void setCircle2ProgressColor(int circle2ProgressColor) {
        this.circle2ProgressColor = circle2ProgressColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public synchronized void setMax(int max) {
        // Negative values are rejected; zero is accepted.
        if (max < 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {

        if (progress < 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        // High values are clamped, e.g. 150 with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }

        if (progress <= max) {
            this.progress = progress;
            // postInvalidate lets this run from any thread, in line with the synchronized
            // accessors.
            postInvalidate();
        }
    }

    /**
     * Like the other plain setters, this does not redraw; the value shows on the next draw.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * textCenterOffset is computed in onSizeChanged from the size at that time, so a new size
     * changes vertical centring only after the next size change.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * A non-empty string replaces the percentage label; null or empty brings it back.
     */
    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }
}
