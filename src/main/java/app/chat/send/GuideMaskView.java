/*
 * Covers its area with a colour and, when guide rectangles are set, leaves those rectangles
 * uncovered so the views beneath show through. The setters replace the rectangles and redraw, and
 * onLayout records the size that onDraw fills.
 */
package app.chat.send;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class GuideMaskView extends View {
    //控件高宽
    public int viewWidth = 0;
    /**
     * Both stay 0 until the first layout, so a draw before then paints nothing.
     */
    public int viewHeight = 0;
    //画笔
    public Paint paint = new Paint();
    //路径
    public Path path = new Path();
    //需要高亮的区域
    public ArrayList<RectF> guideRects = new ArrayList<>();

    public GuideMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With rectangles, the canvas is clipped to the view minus their union and then a very
        // large rectangle is filled, so the clip alone decides what gets painted.
        if (guideRects != null && guideRects.size() > 0) {
            canvas.drawColor(Color.TRANSPARENT);
            // 1.重置路径
            path.reset();
            // 2.让画笔的锯齿更圆滑
            paint.setAntiAlias(true);
            // 3.设置镂空区域
            canvas.clipRect(new RectF(0, 0, viewWidth, viewHeight));
            for (RectF rect : guideRects) {
                path.addRect(rect, Path.Direction.CCW);
            }
            // DIFFERENCE removes the rectangles from the clip, which is what leaves them
            // uncovered.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            // 4.设置画笔颜色
            paint.setColor(Color.parseColor(StringDecoder.decode("", "")));
            // 5.绘制背景色
            canvas.drawRect(
                    new RectF(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE), paint);
        } else {
            // Without rectangles, the whole view is filled with another colour and nothing is cut
            // out.
            canvas.save();
            paint.setColor(Color.parseColor(StringDecoder.decode("", "")));
            canvas.drawRect(
                    new RectF(0, 0, viewWidth, viewHeight), paint);
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses the measured size, read after super.onLayout, for the next draw.
        viewWidth = GuideMaskView.this.getMeasuredWidth();
        viewHeight = GuideMaskView.this.getMeasuredHeight();
    }

    //镂空单个区域
    public void setGuideShowRect(RectF rect) {
        // Replaces any earlier rectangles with this one.
        guideRects.clear();
        guideRects.add(rect);
        invalidate();
    }

    //镂空多个区域
    public void setGuideShowRect(List<RectF> rectF) {
        guideRects.clear();
        // The rectangles are copied into guideRects, so later changes to the caller's list have no
        // effect until it is set again.
        guideRects.addAll(rectF);
        invalidate();
    }
}
