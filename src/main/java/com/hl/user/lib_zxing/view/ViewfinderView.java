/*
 * Draws the scanner overlay: it dims everything outside the crop rectangle held by
 * CropState.instance, draws four corner brackets, moves a laser bitmap down the rectangle, and
 * marks candidate result points. The constructor reads the innerrect styled attributes into the
 * drawing fields and also writes the static CropState fields borderWidth, minWidth and minHeight,
 * so every instance changes shared crop limits. Each onDraw advances the laser and then asks for a
 * redraw of only the frame area after 20 ms, which keeps the animation running. Points added to
 * possibleResultPoints are drawn as large dots once, then kept as lastPossibleResultPoints and
 * drawn as small dots on the next frame before being dropped.
 */
package com.hl.user.lib_zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;

import java.util.Collection;
import java.util.HashSet;

import app.assets.ResourceHelper;

import app.lang.KeyCombiner;

import app.util8.DisplayUtils;

import app.scan.crop.CropState;

/**
 * 自定义相机扫描触碰区域view
 *
 */
public final class ViewfinderView extends View {
    /**
     * 画笔对象
     */
    public final Paint paint;

    /**
     * 中间矩形框 上下的扫描线
     */
    public Bitmap laserBitmap;


    /**
     * 四角颜色
     */
    public int cornerColor;
    /**
     * 四角大小
     */
    public int cornerLength;
    /**
     * 四角宽度
     */
    public int cornerThickness;

    /**
     * 中间那条线每次刷新移动的距离
     */
    public int scannerSpeed;
    /**
     * 扫描线 Y
     */
    public int scanLineY = 0;


    /**
     * maskColor fills the four rectangles outside the frame; resultPointColor is used for both
     * sizes of point dot.
     */
    public final int maskColor;
    public final int resultPointColor;
    /**
     * possibleResultPoints is never null: it starts empty and is replaced with a new empty set
     * whenever it held points; lastPossibleResultPoints is null until a frame has points and again
     * after a frame with none.
     */
    public Collection<ResultPoint> possibleResultPoints;
    public Collection<ResultPoint> lastPossibleResultPoints;

    /**
     * Only gates drawing the dots; the swap of the point sets in onDraw happens either way.
     */
    public boolean showResultPoints;

    static {
        KeyCombiner.combine("", "");
    }

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        maskColor = ResourceHelper.getInstance().getColor(R.color.viewfinder_mask);
        ResourceHelper.getInstance().getColor(R.color.result_view);
        resultPointColor = ResourceHelper.getInstance().getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<>(5);
        laserBitmap = LMBitmapHelper.decodeResource(R.drawable.scan_line);

        // Attribute indexes read below: 0 corner color, 1 corner length (default 30 px), 2 corner
        // thickness (default 7 px), 4 border width, 5 laser drawable, 6 show points (default
        // true), 7 laser step (default 5 px).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.innerrect);
        float borderWidth = a.getDimension(4, -1);
        // -1 marks an absent attribute, so CropState.borderWidth keeps whatever value it already
        // had.
        if (borderWidth != -1){
            CropState.borderWidth = (int) borderWidth;
        }

        // Minimum crop size is 180 dp each way, converted to pixels and rewritten on every
        // construction.
        CropState.minWidth = DisplayUtils.dpToPx(180);
        CropState.minHeight = DisplayUtils.dpToPx(180);
        cornerColor = a.getColor(0, Color.parseColor(KeyCombiner.combine("", "")));
        cornerLength = (int) a.getDimension(1, 30);
        cornerThickness = (int) a.getDimension(2, 7);
        a.getDrawable(5);

        // Replaces the bitmap decoded earlier with the attribute's drawable, or scan_line again
        // when the attribute is absent.
        laserBitmap = LMBitmapHelper.decodeResource(a.getResourceId(5, R.drawable.scan_line));
        scannerSpeed = a.getInt(7, 5);
        showResultPoints = a.getBoolean(6, true);
        // recycle must come after every read from the TypedArray.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no crop rectangle nothing is drawn and no redraw is scheduled, so the animation
        // stops until something else invalidates the view.
        Rect frame = CropState.instance.getCropRect();
        if (frame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // The left and right strips reach frame.bottom + 1 and the right one starts at frame.right
        // + 1, so columns frame.left through frame.right stay clear; for left 100 and right 300, x
        // < 100 and x >= 301 are dimmed.
        paint.setColor(maskColor);
        // 上
        canvas.drawRect(0, 0, width, frame.top, paint);
        // 左边
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        // 右边
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        // 底部
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        // 绘制 框框
        paint.setColor(cornerColor);
        paint.setStyle(Paint.Style.FILL);

        // Each corner is two rectangles lying just outside the frame: a bar along the side and a
        // bar along the top or bottom that runs thickness past the corner so the two join; with
        // left 100, top 200, thickness 7 and length 30, the top-left bars are (93,200)-(100,230)
        // and (93,193)-(130,200).
        int cornerThickness = this.cornerThickness;
        int cornerLength = this.cornerLength;

        // -----------------左上角-----------------
        canvas.drawRect(frame.left - cornerThickness, frame.top, frame.left, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left - cornerThickness, frame.top - cornerThickness, frame.left + cornerLength, frame.top, paint);
        // -----------------右上角-----------------
        canvas.drawRect(frame.right, frame.top, frame.right + cornerThickness, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top - cornerThickness, frame.right + cornerThickness, frame.top, paint);
        // -----------------左下角-----------------
        canvas.drawRect(frame.left - cornerThickness, frame.bottom - cornerLength, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.left - cornerThickness, frame.bottom, frame.left + cornerLength, frame.bottom + cornerThickness, paint);

        // -----------------右下角-----------------
        canvas.drawRect(frame.right, frame.bottom - cornerLength, frame.right + cornerThickness, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom, frame.right + cornerThickness,
                frame.bottom + cornerThickness, paint);

        // 绘制扫描线
        if (scanLineY == 0) {
            // 初始化扫描线的 Y 坐标位置
            scanLineY = frame.top;
        }
        // The laser is 30 px tall, so it wraps to the top once its top edge reaches bottom - 30;
        // with top 200, bottom 500 and step 5 it goes 200, 205, … up to 470 and then back to 200.
        if (scanLineY >= frame.bottom - 30) {
            scanLineY = frame.top;
        } else {
            scanLineY += scannerSpeed;
        }

        // A null source rect stretches the whole bitmap over the frame's full width and the 30 px
        // band.
        if (laserBitmap != null) {
            // 画扫描线
            Rect rect = new Rect(frame.left, scanLineY, frame.right, scanLineY + 30);
            canvas.drawBitmap(laserBitmap, null, rect, paint);
        }

        // Both sets are read before the swap, so this frame draws the new points large and the
        // previous frame's points small, with coordinates offset from the frame's top-left corner.
        Collection<ResultPoint> currentPossible = possibleResultPoints;
        Collection<ResultPoint> currentLast = lastPossibleResultPoints;
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            possibleResultPoints = new HashSet<>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setAlpha(255);
            paint.setColor(resultPointColor);
            if (showResultPoints) {
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 6.0f, paint);
                }
            }
        }
        // currentLast holds the points drawn large on the previous frame; here they get radius 3
        // instead of 6.
        if (currentLast != null) {
            paint.setAlpha(127);
            paint.setColor(resultPointColor);
            if (showResultPoints) {
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 3.0f, paint);
                }
            }
        }
        // 只刷新扫描框体内的内容，其它地方不刷新
        postInvalidateDelayed(20L, frame.left, frame.top, frame.right, frame.bottom);
    }

}
