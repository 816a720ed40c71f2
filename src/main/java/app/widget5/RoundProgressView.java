/*
 * Draws a circular progress indicator: a background ring, an optional center bitmap or filled
 * disc, centered text that defaults to the percentage, and a progress arc drawn as a clockwise
 * ring, a filled pie or a reversed ring depending on progressType. Attributes are read once in the
 * constructor, onSizeChanged decodes the bitmap and works out the text's vertical offset, and
 * onDraw reuses one Paint, setting style, width and color before each shape, so the order of those
 * setters matters. Progress and max are guarded by the object's lock.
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

import com.app.live.R;
import com.hl.common.resource.LMBitmapHelper;

import keys.KeyJoiner;

public class RoundProgressView extends View {
    public Paint paint;
    public int circle1ProgressColor;
    public int circle2ProgressColor;
    public int circleColor;
    public int progress;
    public float strokeWidth;
    public int textColor;
    public float textSize;
    public String text;
    public int max;
    public boolean showText;
    /**
     * Percent value at or below which circle1ProgressColor is used, with circle2ProgressColor
     * above it; it defaults to max.
     */
    public int colorThreshold;
    /**
     * Degrees at which arcs begin, measured clockwise from the 3 o'clock position; the default of
     * -90 starts at the top.
     */
    public int startAngle;
    public int fillColor;
    public int bitmapResId;
    public Bitmap centerBitmap;
    /**
     * 0 draws a clockwise ring arc with text, 1 a filled pie without text, and 2 a ring arc
     * sweeping the other way with text; any other value draws neither text nor arc.
     */
    public int progressType;
    public Typeface typeface;
    public int textStyle;
    public int gradientColors[];

    /**
     * Baseline shift that centers text vertically; an ascent of -30 and a descent of 8 give -11,
     * so the baseline sits 11px below the centre.
     */
    public float textOffsetY;

    public RoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatRoundProgressBar);

        circleColor = mTypedArray.getColor(5, 0xFFFF0000);
        circle1ProgressColor = mTypedArray.getColor(3, 0xFF00FF00);
        circle2ProgressColor = mTypedArray.getColor(4, 0xFF00FF00);

        textColor = mTypedArray.getColor(11, 0xFF00FF00);
        textSize = mTypedArray.getDimension(12, 20);

        textStyle = mTypedArray.getInt(13, 0);

        strokeWidth = mTypedArray.getDimension(6, 5);
        max = mTypedArray.getInteger(2, 100);
        colorThreshold = mTypedArray.getInteger(8, max);
        showText = mTypedArray.getBoolean(10, true);
        progressType = mTypedArray.getInt(9, 0);
        startAngle = mTypedArray.getInt(7, -90);
        fillColor = mTypedArray.getColor(0, 0);
        bitmapResId = mTypedArray.getResourceId(1, 0);

        mTypedArray.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradientColors = new int[]{ Color.BLACK, Color.WHITE };
        SweepGradient sweepShader = new SweepGradient(w/2, h/2, gradientColors, null);//扫描渐变
        LinearGradient linearGradient = new LinearGradient(0, 0, w, h, gradientColors, null,  Shader.TileMode.CLAMP);//线性渐变
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Decoded again on every size change; when this yields null, onDraw draws the fill circle
        // instead.
        centerBitmap = LMBitmapHelper.decodeResource(bitmapResId);

        typeface = Typeface.create(Typeface.DEFAULT, textStyle);

        //初始化文本大小时，计算偏移量
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        textOffsetY = ((fm.ascent + fm.descent) / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both centre coordinates come from the width, so the ring is laid out for a square view
        // and sits at the top when the view is taller than it is wide.
        int centre = getWidth() / 2;//get center x-axis
        // Half the stroke is subtracted so the ring stays inside the view; a width of 100 and a
        // stroke of 10 give centre 50 and radius 45, with the outer edge at 100.
        int radius = (int) (centre - strokeWidth / 2);//radius for ring. calculate ring width

        //画最外层的大圆环
        paint.setColor(circleColor);//Set the ring color
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(strokeWidth);//Sets the ring width
        paint.setAntiAlias(true);//消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        if (centerBitmap != null) {
            // Sits just inside the ring: with centre 50 and stroke 10 this gives 41, while the
            // ring's inner edge is at 40, so the bitmap reaches 1px under the ring.
            int ringR = (int) (centre - strokeWidth + 1); // radius of the center bitmap
            float left = centre - ringR;
            float top = centre - ringR;
            float right = centre + ringR;
            float bottom = centre + ringR;
            RectF rect = new RectF(left, top, right, bottom);
            paint.setColor(0xFFFFFFFF);
            canvas.drawBitmap(centerBitmap, null, rect, paint);
            paint.setColor(circleColor);
        } else {
            //画最里层的实心小圆——如果设置了fillColor
            if (fillColor != 0) {
                //消除锯齿
                paint.setAntiAlias(true);
                // 设置为实心
                paint.setColor(fillColor);
                paint.setStyle(Paint.Style.FILL);
                // 实心圆的半径
                canvas.drawCircle(centre, centre, radius, paint);
            }
        }

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        // Truncated percentage; progress 37 of max 150 gives 24.
        int percent = (int)(((float)progress/(float)max)*100);
        String drawText = getText();
        float textWidth = paint.measureText(drawText);

        if (showText && percent >= 0) {
            if(progressType == 0 ||progressType == 2){
                canvas.drawText(drawText, centre - textWidth / 2, centre - textOffsetY, paint);
            }
        }

        paint.setStrokeWidth(strokeWidth);
        //画进度圆弧
        if(percent <= colorThreshold){
            paint.setColor(circle1ProgressColor);//圆环的颜色
        }else{
            paint.setColor(circle2ProgressColor);//圆环的颜色
        }
        RectF oval = new RectF(centre - radius,  centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        switch (progressType) {

            case 0: //画圆环的形式
                {
                    paint.setStyle(Paint.Style.STROKE);
                    float cangle = this.progress * 360f /(float)max;
                    // Sweeps of 356 degrees or more snap to a full circle, so with max 100 a
                    // progress of 99 (356.4 degrees) already shows a closed ring.
                    if(cangle >= 356){
                        cangle = 360;
                    }
                    canvas.drawArc(oval, startAngle, cangle, false, paint);  //根据进度画圆弧
                    break;
                }
            case 1: //画实心圆的形式
            {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Integer division truncates this sweep, so progress 1 of max 100 gives 3 degrees;
                // useCenter true turns the arc into a pie wedge.
                if (this.progress != 0)
                    canvas.drawArc(oval, startAngle, this.progress * 360 / max, true, paint);
                break;
            }
            case 2: //逆向圆环
            {
                paint.setStyle(Paint.Style.STROKE);
                float cangle = this.progress * 360f /(float)max;
                if(cangle >= 356){
                    cangle = 360;
                }
                // A negative sweep makes the arc run counter-clockwise from startAngle.
                canvas.drawArc(oval, startAngle, -cangle, false, paint);  //根据进度画圆弧
                break;
            }
        }

    }

    public int getCircle1ProgressColor() {
        return circle1ProgressColor;
    }
    public int getCircle2ProgressColor() {
        return circle2ProgressColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Synchronized together with setMax and setProgress so callers on other threads read the
     * latest value.
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * 获取进度.需要同步
     *
     *
     */
    public synchronized int getProgress() {
        return progress;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * These color and size setters only store the value and request no redraw; the change appears
     * on the next onDraw.
     */
    public void setCircle1ProgressColor(int circle1ProgressColor) {
        this.circle1ProgressColor = circle1ProgressColor;
    }
    public void setCircle2ProgressColor(int circle2ProgressColor) {
        this.circle2ProgressColor = circle2ProgressColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * 设置进度的最大值
     *
     *
     */
    public synchronized void setMax(int max) {
        // Zero is accepted; the current progress is kept as it is and no redraw is requested here.
        if(max < 0){
            throw new IllegalArgumentException(KeyJoiner.join("", ""));
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0){
            throw new IllegalArgumentException(KeyJoiner.join("", ""));
        }
        // Values above max are clamped rather than rejected, so with max 100 a call with 150
        // stores 100.
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * textOffsetY keeps the value computed in onSizeChanged for the earlier size.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Custom text is used whenever it is non-empty; setTextStr with null or an empty string brings
     * back the bare percentage number, shown without a percent sign.
     */
    private String getText(){
        if(TextUtils.isEmpty(text)){
            int percent = (int)(((float)progress/(float)max)*100);
            return ""+percent+"";
        } else {
            return text;
        }
    }
    public void setTextStr(String text){
         this.text = text;
    }
}
