/*
 * Lets the user pinch-zoom, double-tap zoom and drag an image by editing one Matrix, drawMatrix,
 * and pushing it with setImageMatrix after each change. The first global layout that has a
 * drawable fits and centers the image and fixes the three scale limits. onTouch feeds each event
 * to the GestureDetector, whose double tap starts a ZoomAnimator stepping every 16 ms, then to the
 * ScaleGestureDetector driving onScale, then drags by the pointers' centroid. constrainMatrix
 * closes edge gaps or centers the image after each scale step.
 */
package app.widget5;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.hl.live.utils.CommonsSDK;

import app.vcall.ninebeam.VcallUtils;

public class ZoomImageView extends LoadingImageView implements ViewTreeObserver.OnGlobalLayoutListener, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener{

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX is required for setImageMatrix to take effect; with other scale types ImageView
        // computes its own matrix and drawMatrix would be ignored.
        this.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
        if (CommonsSDK.getViewConfiguration()!=null) {
            touchSlop = CommonsSDK.getViewConfiguration().getScaledTouchSlop();
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap during a running animation is consumed but ignored, so a second
                // ZoomAnimator is not started on top of the first.
                if (isAnimating) return true;
                float x = e.getX();
                float y = e.getY();
                // With minScale 0.5, a double tap at scale 0.5 animates to 1.0 around the tap
                // point. A tap at 1.0, or after pinching to 1.6, animates back to 0.5.
                if (getScale() < doubleTapScale) {
                    postDelayed(new ZoomAnimator(doubleTapScale, x, y), 16);
                    isAnimating = true;
                } else {
                    postDelayed(new ZoomAnimator(minScale, x, y), 16);
                    isAnimating = true;
                }
                return true;
            }
        });
    }

    // 是否已计算过基准值
    // 使用 GlobalLayoutListener，在视图装配完成后基准值必定可以计算出来
    public boolean initialized = false;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public float lastTouchX;
    public float lastTouchY;
    public int lastPointerCount;
    public float touchSlop = 8;

    // 最小值：整个Drawable自适应显示在View中然后居中时的比例，为用户缩小图片时的极限比例
    // doubleTapScale：双击会跳到一个预设的比例，这个比例为最小值x2
    // 最大值：最小值x4，为用户放大图片时的极限比例
    public float minScale;
    public float doubleTapScale;
    public float maxScale;

    // 平移时的方向性控制
    public boolean verticallyScrollable;
    public boolean horizontallyScrollable;

    public Matrix drawMatrix = new Matrix();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on each attach and removed on detach, so the observer stops calling a detached
        // view.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Setup runs once, so later size or drawable changes do not recompute the limits. Without
        // a drawable it returns and waits for a later layout pass.
        if (initialized) return;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // Take a 1080x1920 view and a 2160x1000 image: only the width overflows, so scale =
        // 1080/2160 = 0.5, giving limits 0.5, 1.0 and 2.0. If a view side exactly equals the image
        // side, no branch matches and scale stays 1.0.
        float scale = 1.0f;
        // 只有高度超出
        if (viewWidth > imageWidth && viewHeight < imageHeight)
            scale = (viewHeight * 1.0f) / imageHeight;
        // 只有宽度超出
        if (viewWidth < imageWidth && viewHeight > imageHeight) scale = (viewWidth * 1.0f) / imageWidth;
        // 宽高都超出或都不超出
        if (viewWidth < imageWidth && viewHeight < imageHeight || viewWidth > imageWidth && viewHeight > imageHeight)
            scale = Math.min((viewWidth * 1.0f) / imageWidth, (viewHeight * 1.0f) / imageHeight);
        minScale = scale;
        doubleTapScale = scale * 2;
        maxScale = scale * 4;
        // The image is centered first, then scaled around the view center. In the example,
        // translating by (-540, 460) and then scaling by 0.5 about (540, 960) maps the width to
        // exactly 0..1080.
        int transX = viewWidth / 2 - imageWidth / 2;
        int transY = viewHeight / 2 - imageHeight / 2;
        drawMatrix.postTranslate(transX, transY);
        drawMatrix.postScale(minScale, minScale, viewWidth / 2, viewHeight / 2);
        setImageMatrix(drawMatrix);
        initialized = true;
    }

    private RectF getMatrixRectF() {
        // Maps the drawable's intrinsic bounds through drawMatrix to get the on-screen image
        // rectangle. With no drawable it stays empty, with width and height 0.
        Matrix m = drawMatrix;
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(rect);
        }
        return rect;
    }

    // 获取当前ImageView的缩放比例
    public float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        // Only X is read; every postScale in this class uses the same factor for both axes, so it
        // also gives the Y scale.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale(); // 获取当前缩放值
        float scaleFactor = detector.getScaleFactor(); // 获取缩放因子

        if (getDrawable() == null) return true;

        // 缩小时：
        // 判断如果当前缩放值大于最小值则允许继续缩小
        // 但如果下一次的缩放值小于最小值则强制缩放到最小值
        // 放大时：
        // 判断如果当前缩放值小于最大值则允许继续放大
        // 但如果下一次的缩放值大于最大值则强制缩放到最大值
        if ((scale < maxScale && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {

            // The last step is clamped to land exactly on a limit: scale 1.8 with max 2.0 and
            // factor 1.2 would give 2.16, so the factor becomes 2.0/1.8 ≈ 1.11. Once at a limit,
            // the outer test ignores gestures pushing further in that direction.
            if (scale * scaleFactor > maxScale) scaleFactor = maxScale / scale;

            if (scale * scaleFactor < minScale) scaleFactor = minScale / scale;

            drawMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            constrainMatrix(); // 缩放时约束矩阵

            setImageMatrix(drawMatrix);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // gestureDetector 处理了就直接返回
        // 否则交给 scaleDetector
        if (gestureDetector.onTouchEvent(event)) return true;
        // Events the gesture detector reports as handled, such as the one completing a double tap,
        // skip both scaling and dragging.
        scaleDetector.onTouchEvent(event);

        // 计算多点触控的中心点
        int pointerCount = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        // 当触控点的数量发生了变化，需要重置一下lastTouchX、lastTouchY
        if (lastPointerCount != pointerCount) {
            // The drag position is the centroid of all pointers, and it jumps when a finger lands
            // or lifts. A finger at x=100 plus a new one at x=300 moves it to 200, and rebasing
            // here keeps that from becoming a 100 px pan.
            isDragging = false;
            lastTouchX = x;
            lastTouchY = y;
        }
        lastPointerCount = pointerCount;
        RectF rectF = getMatrixRectF();

        // ViewPager 有些时候会对ZoomImageView的滑动事件进行拦截
        // 需要报请 ViewPager 不要对其进行拦截
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The ViewPager is asked not to intercept only when the image exceeds the view by
                // more than 0.01 px, so a fitted image still lets the pager turn pages.
                if (this.getParent() instanceof ViewPager)
                    if (rectF.width() - this.getWidth() > 0.01 || rectF.height() - this.getHeight() > 0.01)
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:

                if (this.getParent() instanceof ViewPager)
                    if (rectF.width() - this.getWidth() > 0.01 || rectF.height() - this.getHeight() > 0.01)
                        this.getParent().requestDisallowInterceptTouchEvent(true);

                float dx = x - lastTouchX;
                float dy = y - lastTouchY;

                if (!isDragging) {
                    // lastTouchX/Y are updated on every move, so a single move event's step, not
                    // the distance since the down, is compared with touchSlop. Dragging then stays
                    // on until the pointer count changes.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) > touchSlop;
                }

                if (isDragging && this.getDrawable() != null) {
                    // 每次移动的时候，默认总是可以垂直（上下）移动／水平（左右）移动的
                    verticallyScrollable = true;
                    horizontallyScrollable = true;
                    // An axis on which the image is smaller than the view gets neither movement
                    // nor edge correction.
                    if (rectF.width() < this.getWidth()) {
                        horizontallyScrollable = false; // 水平不可滑动
                        dx = 0;
                    }

                    if (rectF.height() < this.getHeight()) {
                        verticallyScrollable = false; // 垂直不可滑动
                        dy = 0;
                    }
                    //更新变换矩阵
                    drawMatrix.postTranslate(dx, dy);
                    //越界修正
                    RectF rectF1 = getMatrixRectF();
                    int width = getWidth();
                    int height = getHeight();
                    float xTransform = 0;
                    float yTransform = 0;
                    // Any edge that left a gap is pulled back on movable axes; for example, top =
                    // 30 gives yTransform = -30.
                    if (rectF1.top > 0 && verticallyScrollable) { //上
                        yTransform = -rectF1.top;
                    }
                    if (rectF1.bottom < height && verticallyScrollable) { //下
                        yTransform = height - rectF1.bottom;
                    }
                    if (rectF1.left > 0 && horizontallyScrollable) { //左
                        xTransform = -rectF1.left;
                    }

                    if (rectF1.right < width && horizontallyScrollable) { //右
                        xTransform = width - rectF1.right;
                    }
                    drawMatrix.postTranslate(xTransform, yTransform);
                    setImageMatrix(drawMatrix);
                }
                // 记录上一次的位置
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to 0 makes the next gesture's first event differ from pointerCount,
                // which rebases the position and drag flag.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    // 校正位移：图片大于控件时不留白边，小于控件时居中
    public final void constrainMatrix() {
        // On an axis where the image is at least as large as the view, a gap at either edge is
        // closed; on a smaller axis the image is centered.
        RectF rect = getMatrixRectF();
        int width = this.getWidth();
        int height = this.getHeight();
        float deltaX = 0, deltaY = 0;

        if (rect.width() >= width) { // 当前图片宽度大于控件宽度的情况
            if (rect.left > 0) deltaX = -rect.left;
            if (rect.right < width) deltaX = width - rect.right;
        }

        if (rect.height() >= height) { // 当前图片高度大于ImageView高度的情况
            if (rect.top > 0) deltaY = -rect.top;
            if (rect.bottom < height) deltaY = height - rect.bottom;
        }

        // 如果宽度小于控件宽度，则水平居中
        if (rect.width() < width) deltaX = width / 2 - rect.right + rect.width() / 2;

        // 如果高度小于控件高度，则垂直居中
        if (rect.height() < height)
            deltaY = VcallUtils.heightRatio(rect, 2.0f, height / 2 - rect.bottom);

        // Horizontal example: with width 1080 and the image at 100..700, deltaX = 540 - 700 + 300
        // = 140, moving it to 240..840. The vertical offset comes from VcallUtils.heightRatio.
        drawMatrix.postTranslate(deltaX, deltaY);
    }

    public boolean isDragging; // 是否拖动了
    public boolean isAnimating;

    // 缩放动画控制器，每 16ms 缩放一步
    public class ZoomAnimator implements Runnable {

        public float stepFactor; // 每一步在上一次的基础上乘以的缩放系数
        public float focusX; // 焦点X
        public float focusY; // 焦点Y
        public float targetScale; // 目标缩放：要缩放到的比例

        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // Each frame grows the scale 7% or shrinks it 3%. Going from 0.5 to 1.0 takes 11 steps
            // (0.5·1.07^11 ≈ 1.05), about 0.18 s; going from 1.0 to 0.5 takes 23 steps, about 0.37
            // s.
            if (getScale() < targetScale) stepFactor = 1.07f;
            if (getScale() > targetScale) stepFactor = 0.97f;
        }

        @Override
        public void run() {
            // 先乘以系数进行缩放(放大或者缩小)
            drawMatrix.postScale(stepFactor, stepFactor, focusX, focusY);

            constrainMatrix(); // 每次缩放后都需要校正不合法的位移

            setImageMatrix(drawMatrix);

            float scale = getScale();

            if ((stepFactor > 1.0f && scale < targetScale) || (stepFactor < 1.0f && scale > targetScale)) {
                postDelayed(this, 16);
            } else {
                // Stepping continues until the target is crossed. isAnimating is then cleared so
                // the next double tap is accepted, and the overshoot is undone: target 1.0 at
                // scale 1.05 gives f ≈ 0.95.
                isAnimating = false;
                float f = targetScale / scale;
                drawMatrix.postScale(f, f, focusX, focusY);

                constrainMatrix(); // 缩放后需要校正不合法的位移

                setImageMatrix(drawMatrix);
            }
        }
    }

}
