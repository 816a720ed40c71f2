/*
 * Web view subclass that clips its drawing to a rounded rectangle whose corner radii come from
 * setRadiusArray. Measuring, scrolling and radius changes bump a dirty counter. onDraw rebuilds
 * the clip path only when that counter is non-zero, using the measured size and the current scroll
 * position, then clips the canvas before the web view draws.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import app.logging.FileLogger;
import app.web.CacheWebView;

import util.strings.StringDecoder;

/**
 * 按设置的圆角半径裁剪绘制内容
 */
public class RoundedCornerLayout extends CacheWebView {
    public static final String TAG = StringDecoder.decode("", "");
    
    // View Size
    public int viewWidth;
    public int viewHeight;

    /**
     * The path and rectangle are reused across draws and rebuilt in place.
     */
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();
    
    // 圆角半径数组，默认0
    public final float[] radii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    
    // 是否要更新裁剪路径
    public final AtomicInteger dirty = new AtomicInteger(1);

    /**
     * 创建RoundedCornerLayout，如果失败则返回null
     */
    public static RoundedCornerLayout create(Context _context) {
        // Construction errors are logged and null is returned, so callers must check the result.
        try {
            return new RoundedCornerLayout(_context);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + e + StringDecoder.decode("", "") + Log.getStackTraceString(new Throwable()));
            return null;
        }
    }

    public RoundedCornerLayout(Context context) {
        super(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 仅在尺寸、滚动或圆角变化时重新生成Path
        if (dirty.getAndSet(0) > 0) {
            // getAndSet clears the counter before the rebuild, so a change arriving during it
            // marks the path dirty again for the next draw.
            clipPath.rewind();
            clipPath.reset();

            // 裁剪区域随滚动偏移
            final float scrollX = getScrollX();
            final float scrollY = getScrollY();
            // The top follows scrollY and the height is viewHeight, while the horizontal span runs
            // from 0 to scrollX plus width, e.g. scrollY 200 and height 800 give top 200 and
            // bottom 1000.
            clipRect.set(0, scrollY, scrollX + viewWidth, viewHeight + scrollY);

            clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
        }

        // 裁剪画布
        canvas.clipPath(clipPath);

        // 绘制内容
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Update View Size
        viewWidth = getMeasuredWidth();
        // The size is cached here for onDraw; before the first measure both are 0.
        viewHeight = getMeasuredHeight();
        // 标记需要重建裁剪路径
        dirty.incrementAndGet();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动后需要更新裁剪区域
        dirty.incrementAndGet();
    }

    /**
     * 设置圆角半径 (8个值分别对应 TL, TR, BR, BL 的 X 和 Y 半径)
     */
    public void setRadiusArray(float[] _radii) {
        // Arrays of any other length than eight are ignored; values are copied, so later changes
        // to the caller's array have no effect.
        if (_radii.length == this.radii.length) {
            System.arraycopy(_radii, 0, this.radii, 0, _radii.length);
            dirty.incrementAndGet();
            invalidate();
        }
    }
}
