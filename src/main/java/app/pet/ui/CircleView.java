/*
 * Draws one circle whose radius can be changed, filled with one resource color and outlined in
 * another color with a 1 dp stroke. The center is computed when the view is sized, and setRii
 * changes the radius and redraws.
 */
package app.pet.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.assets.ResourceHelper;
import app.util8.DisplayUtils;

import com.highlive.live.R;

public class CircleView extends View {
    //半径
    public float radius = DisplayUtils.dpToPx(0f);
    //填充画笔
    public Paint fillPaint;
    //圆心坐标
    public float centerX;
    public float centerY;
    //外部边框画笔
    public Paint strokePaint;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Both paints are built once here. strokePaint starts as a copy of fillPaint's settings, then
     * switches to stroke style with its own color and width.
     */
    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // 初始化填充画笔
        fillPaint = new Paint();
        fillPaint.setColor(ResourceHelper.getInstance().getColor(R.color.ppgg));


        fillPaint.setAntiAlias(true);    // 设置抗锯齿
        fillPaint.setStyle(Paint.Style.FILL);    // 设置填充样式
        // 初始化边框画笔
        strokePaint = new Paint(fillPaint);
        strokePaint.setColor(ResourceHelper.getInstance().getColor(R.color.mmii));
        strokePaint.setAntiAlias(true);    // 设置抗锯齿
        strokePaint.setStyle(Paint.Style.STROKE);    // 设置边框样式
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(1f));    // 设置边框宽度

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill is drawn before the outline so the 1 dp stroke stays visible on top of the
        // filled edge.
        canvas.drawCircle(centerX, centerY, radius, fillPaint);//填充
        canvas.drawCircle(centerX, centerY, radius, strokePaint);//边框
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int centerWidth = getWidth() / 2;
        int centerHeight = getHeight() / 2;
        // The center is the view's midpoint shifted by the current radius: a 200x100 px view with
        // radius 10 gives (110, 60). It uses the radius at the time of sizing, so a later setRii
        // resizes the circle but does not move the center until the next size change.
        centerX = centerWidth + radius;
        centerY = centerHeight + radius;
    }

    public void setRii(float radii) {
        radius = radii;
        // invalidate schedules onDraw so the new radius is shown.
        invalidate();
    }
}
