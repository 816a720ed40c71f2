/*
 * Hosts one inflated delete icon plus sticker views added at runtime, and lets the user drag a
 * sticker with one finger and drop it on a band at the top to remove it. onMeasure sizes every
 * sticker from the layout width and onLayout centres them all below the band, so each sticker's
 * position lives only in its translation. onInterceptTouchEvent and onTouchEvent share the pointer
 * id, down point, start translation and activeView fields. dragState drives the band fade, the
 * icon scaling and the drawing in dispatchDraw. onSizeChanged tracks a large height drop; while it
 * lasts, touch is ignored, stickers are re-placed by fraction and getAllStickers returns null.
 */
package app.chat.sticker;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.IntRange;

import app.dispatch.DispatchAdapter;
import util.strings.StringDecoder;
import ui.input.FlagAnimatorListener;
import app.gift3.MultiUpdateListener;
import app.assets.ResourceHelper;
import chatui.SwitchAnimatorListener;
import sticker4.StickerViewCallback;
import app.util8.DisplayUtils;

import com.app.live.R;
import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;

import java.util.ArrayList;
import java.util.List;

public class StickerDragLayout extends ViewGroup {

    public Context context;
    public int deleteAreaColor; // 删除区域背景色
    public int deleteAreaHeight; // 删除区域高度
    /**
     * Clamped to 0..1 in the constructor and used as the end value of the band's fade-in, so it is
     * the peak alpha fraction.
     */
    public float deleteThreshold; // 删除区域背景最大透明度
    public int deleteAreaMargin; // 删除区域图标外边距

    /**
     * Raised to at least 1 in the constructor; checkAddStatus returns 3 once this many stickers of
     * the type exist.
     */
    public int maxStickersType1102; // 最大Type 1102贴纸数量
    public int maxStickersType1101; // 最大Type 1101贴纸数量
    /**
     * Marks the single inflated child as the delete icon; onFinishInflate sets it, and layout,
     * measuring and lookups all match on it.
     */
    public static final String DRAG_DELETE_TAG =
            StringDecoder.decode("", "");
    /**
     * Marks views created by the add methods; only children with this tag are measured, laid out,
     * hit-tested and reported as stickers.
     */
    public static final String STICKER_TAG =
            StringDecoder.decode("", "");

    // 拖拽状态
    public int dragState = 0; // 0: 未显示, 1: 显示在删除区外, 2: 显示在删除区内, 3: 可删除
    /**
     * Read from styleable index 4; when false, onSizeChanged never sets keyboardShown.
     */
    public boolean keyboardAwareEnabled;

    /**
     * Holds the clamped translation for the current move before it is applied to activeView.
     */
    public float[] tempPosition = new float[2];
    /**
     * Set on a down over a sticker and handed to another finger on pointer-up, so moves follow one
     * finger at a time.
     */
    public int activePointerId = INVALID_POINTER;
    /**
     * -1 marks an unset value; the move branch of onTouchEvent moves the sticker only when all
     * four of these are set.
     */
    public float downX = -1;
    public float downY = -1;
    public float startTranslationX = -1;
    public float startTranslationY = -1;
    /**
     * The sticker under the down point, chosen by findStickerAt; onTouchEvent clears it on up or
     * cancel.
     */
    public View activeView;

    private static final int INVALID_POINTER = -1;
    /**
     * When false, a down on a sticker does not arm a drag in either touch handler.
     */
    public boolean dragEnabled = true; // 允许拖拽
    /**
     * Set by onInterceptTouchEvent once the finger passes touchSlop, which makes later moves go to
     * onTouchEvent; cleared only on up or cancel in onTouchEvent.
     */
    public boolean isDragging = false; // 是否正在拖拽
    /**
     * Half the system slop, so a drag starts after a shorter move than a normal scroll would need.
     */
    public int touchSlop; // 触摸滑动的最小距离

    /**
     * Spans the full width from y 0 to deleteAreaHeight; onMeasure refreshes it on every pass.
     */
    public RectF deleteAreaRect;
    public Paint deleteAreaPaint;
    /**
     * A 0..1 fraction that dispatchDraw multiplies by 255; written by alphaAnimator through
     * setDeleteAreaAlpha and reset to 0 on release.
     */
    public float deleteAreaAlpha; // 删除区域背景当前透明度
    /**
     * One animator reused for both fades; each transition cancels it before setting new values.
     */
    public ObjectAnimator alphaAnimator;

    /**
     * 1dp in pixels, set in the constructor; also used for the dash lengths and the border inset.
     */
    public float strokeWidth; // 虚线矩形边框的宽度
    public Paint dashedBorderPaint;

    /**
     * True while the height has dropped by more than keyboardThreshold; both touch handlers then
     * return false and getAllStickers returns null.
     */
    public boolean keyboardShown;
    /**
     * A quarter of the screen height, e.g. 600 px on a 2400 px screen; a smaller height drop does
     * not count as a keyboard.
     */
    public final int keyboardThreshold = DisplayUtils.getScreenHeight() / 4;

    /**
     * The height before the drop, which onLayout uses to turn sticker offsets into fractions; 0
     * when no drop is active.
     */
    public int fullHeight;

    public StickerDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads styleable indices 0 through 6, clamps the limits, then builds the band paint, the
        // dashed border paint and the alpha animator.
        super(context, attrs, defStyleAttr, 0);

        this.context = context;
        // 从布局文件中获取自定义属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StickerDragLayout, defStyleAttr, 0);
        // Index 1 is the band colour; only its RGB is used later, since dispatchDraw supplies its
        // own alpha.
        deleteAreaColor = ta.getColor(1, Color.parseColor(StringDecoder.decode("", "")));
        deleteAreaHeight = ta.getDimensionPixelSize(2, dpToPx(context, 130)); // 默认值为130dp
        deleteThreshold = ta.getFloat(0, 0.3f); // 默认值为0.3f
        // 校验范围
        if (deleteThreshold < 0f) {
            deleteThreshold = 0f;
        } else if (deleteThreshold > 1f) {
            deleteThreshold = 1f;
        }
        deleteAreaMargin = ta.getDimensionPixelSize(3, dpToPx(context, 10)); // 默认值为10dp

        // A configured value below 1, e.g. 0, becomes 1, so each type always allows at least one
        // sticker.
        maxStickersType1102 = ta.getInt(6, 1);
        maxStickersType1101 = ta.getInt(5, 1);
        maxStickersType1102 = maxStickersType1102 < 1 ? 1 : maxStickersType1102;
        maxStickersType1101 = maxStickersType1101 < 1 ? 1 : maxStickersType1101;

        keyboardAwareEnabled = ta.getBoolean(4, false);

        // Recycled only after the last attribute read, because the array can't be read once
        // recycled.
        ta.recycle();

        deleteAreaRect = new RectF();
        deleteAreaPaint = new Paint();
        deleteAreaAlpha = 0f;
        // Stays transparent until dispatchDraw first sets the colour.
        deleteAreaPaint.setColor(Color.TRANSPARENT);

        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, ResourceHelper.getInstance().getDisplayMetrics2());
        dashedBorderPaint = new Paint();
        dashedBorderPaint.setColor(Color.WHITE);
        dashedBorderPaint.setStrokeWidth(strokeWidth);
        dashedBorderPaint.setStyle(Paint.Style.STROKE);
        // The dash and the gap are each two strokes long, e.g. a 3 px stroke gives 6 px dashes
        // with 6 px gaps.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{strokeWidth * 2, strokeWidth * 2}, 0);
        dashedBorderPaint.setPathEffect(dashPathEffect);

        alphaAnimator = new ObjectAnimator();
        // Targets this layout, so each animated value goes through a setter here, such as
        // setDeleteAreaAlpha.
        alphaAnimator.setTarget(this);
        alphaAnimator.setPropertyName(StringDecoder.decode("", ""));

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Example: a system slop of 16 px gives 8 px here.
        touchSlop = configuration.getScaledTouchSlop()/2;
    }

    /**
     * Only stores the value; it does not invalidate, so the redraw has to come from elsewhere.
     */
    public void setDeleteAreaAlpha(float alpha) {
        deleteAreaAlpha = alpha;
    }

    // 获取删除拖拽图标
    private View getDragDeleteView() {
        // Linear scan that returns the first tagged child, or null when nothing was inflated;
        // changeDragState and onTouchEvent call it on each transition.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (DRAG_DELETE_TAG.equals(v.getTag())) {
                return v;
            }
        }

        return null;
    }

    /**
     * A snapshot built by getAllStickers, with positionX and positionY as fractions, not pixels.
     */
    public static class StickerInfo {
        public String stickerId;
        public float positionX;
        public float positionY;
        public String content;
        public int stickerType; // 1101 or 1102
        public String backgroundUri;

        public StickerInfo(String stickerId, float positionX, float positionY, String content, int stickerType, String backgroundUri) {
            this.stickerId = stickerId;
            this.positionX = positionX;
            this.positionY = positionY;
            this.content = content;
            this.stickerType = stickerType;
            this.backgroundUri = backgroundUri;
        }
    }

    /**
     * Returns the checkAddStatus code. On 1 it creates a new type 1101 view; on 2 it refreshes the
     * view with the same id and clears its content; on 3 it rewrites the first 1101 view in its
     * place. On 0 it does nothing.
     */
    public int addSticker(String stickerId, String backgroundUri) {
        if (TextUtils.isEmpty(stickerId)) {
            return 0;
        }

        int addStatus = checkAddStatus(stickerId, 1101);
        switch (addStatus) {
            case 1:
                Context context1 = StickerDragLayout.this.context;
                StickerItemView stickerItemView = new StickerItemView(context1, stickerId, 1101, backgroundUri, null, false, null);
                // Tagged before addView so the next measure and layout pass treats it as a
                // sticker.
                stickerItemView.setTag(STICKER_TAG);
                addView(stickerItemView);
                break;
            case 2:
                StickerItemView sticker = findStickerById(stickerId);
                if (sticker != null) {
                    sticker.setStickerId(stickerId);
                    sticker.setContent("");
                    sticker.setBackgroundUri(backgroundUri);
                }
                break;
            case 3:
                // The type limit is kept by reuse: with a limit of 1 and sticker A shown, adding B
                // turns that same view into B, keeping its current translation.
                StickerItemView sticker1 = findStickerByType(1101);
                if (sticker1 != null) {
                    sticker1.setStickerId(stickerId);
                    sticker1.setContent("");
                    sticker1.setBackgroundUri(backgroundUri);
                }
                break;
        }

        return addStatus;
    }

    /**
     * Same flow as addSticker, but for type 1102: it keeps the given content and attaches the
     * click listener, which cases 2 and 3 also replace on the reused view.
     */
    public int addStickerWithContent(String stickerId, String backgroundUri, String content, OnClickListener clickListener) {
        if (TextUtils.isEmpty(stickerId)) {
            return 0;
        }

        int addStatus = checkAddStatus(stickerId, 1102);
        switch (addStatus) {
            case 1:
                Context context1 = StickerDragLayout.this.context;
                StickerItemView stickerItemView = new StickerItemView(context1, stickerId, 1102, backgroundUri, content, true, null);
                stickerItemView.setTag(STICKER_TAG);
                stickerItemView.setOnClickListener(clickListener);
                addView(stickerItemView);
                break;
            case 2:
                StickerItemView sticker = findStickerById(stickerId);
                if (sticker != null) {
                    sticker.setStickerId(stickerId);
                    sticker.setContent(content);
                    sticker.setBackgroundUri(backgroundUri);
                    sticker.setOnClickListener(clickListener);
                }
                break;
            case 3:
                StickerItemView sticker1 = findStickerByType(1102);
                if (sticker1 != null) {
                    sticker1.setStickerId(stickerId);
                    sticker1.setContent(content);
                    sticker1.setBackgroundUri(backgroundUri);
                    sticker1.setOnClickListener(clickListener);
                }
                break;
        }

        return addStatus;
    }

    public final boolean hasActivePointer(MotionEvent ev) {
        // True only while a pointer is tracked and still present in this event; it guards the move
        // handlers against a findPointerIndex of -1.
        return activePointerId != INVALID_POINTER && ev.findPointerIndex(activePointerId) != -1;
    }

    /*
        0：未添加
        1：可以添加
        2：已经添加过同一个贴纸（根据贴纸id判断）
        3：不能重复添加了（根据StickerType判断）
     */
    public final int checkAddStatus(String stickerId, @IntRange(from = 1101, to = 1102) int type) {
        if (TextUtils.isEmpty(stickerId)) {
            return 0;
        }
        if (type == 1102 && maxStickersType1102 <= 0 || type == 1101 && maxStickersType1101 <= 0) {
            return 0;
        }

        final int count = getChildCount();
        int count1102 = 0;
        int count1101 = 0;
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            // Needs both the tag and the class, so the delete icon is never counted.
            if (STICKER_TAG.equals(v.getTag()) && v instanceof StickerItemView) {
                StickerItemView itemView = (StickerItemView) v;
                String itemViewStickerId = itemView.getStickerId();
                if (stickerId.equals(itemViewStickerId)) {
                    return 2;
                }

                if (itemView.getStickerType() == 1102) {
                    count1102 ++;
                } else if (itemView.getStickerType() == 1101) {
                    count1101 ++;
                }
            }
        }

        if (type == 1102 && count1102 >= maxStickersType1102
                ||
                type == 1101 && count1101 >= maxStickersType1101) {
            return 3;
        }

        return 1;
    }

    /**
     * Returns the first child whose id matches, or null if none does; stickerId must not be null,
     * because equals is called on it.
     */
    public StickerItemView findStickerById(String stickerId) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (STICKER_TAG.equals(v.getTag()) && v instanceof StickerItemView) {
                StickerItemView itemView = (StickerItemView) v;

                String itemViewStickerId = itemView.getStickerId();

                if (stickerId.equals(itemViewStickerId)) {
                    return itemView;
                }
            }
        }

        return null;
    }

    /**
     * Returns the earliest-added sticker of that type, since children are scanned in insertion
     * order.
     */
    public final StickerItemView findStickerByType(int type) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (STICKER_TAG.equals(v.getTag()) && v instanceof StickerItemView) {
                StickerItemView itemView = (StickerItemView) v;

                if (type == itemView.getStickerType()) {
                    return itemView;
                }
            }
        }

        return null;
    }

    /**
     * 获取布局上当前所有贴纸的相对位置
     * @return 贴纸列表相对位置数据，键盘弹出时返回null
     */
    public List<StickerInfo> getAllStickers() {
        if (keyboardShown) {
            return null;
        }
        // x is the translated left edge over the layout width; y is the translated top minus the
        // band height over the height below the band. Example: width 1000, height 1600, band 400,
        // left 300 with translation -50 gives x 0.25; top 700 with translation 100 gives y
        // (800-400)/1200, about 0.333.
        final int count = getChildCount();
        List<StickerInfo> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (STICKER_TAG.equals(v.getTag()) && v instanceof StickerItemView) {
                StickerItemView stickerItem = (StickerItemView) v;

                String stickerId = stickerItem.getStickerId();

                // x 相对布局宽度，y 相对删除区域以下的高度
                float x = (stickerItem.getLeft() + stickerItem.getTranslationX()) / getMeasuredWidth();
                float y = (stickerItem.getTop() + stickerItem.getTranslationY() - deleteAreaHeight)
                        / (getMeasuredHeight() - deleteAreaHeight);

                result.add(new StickerInfo(stickerId, x, y,
                        stickerItem.getContent(), stickerItem.getStickerType(), stickerItem.getBackgroundUri()));
            }
        }

        return result;
    }

    public final View findStickerAt(float x, float y) {
        // Walks from the last child, so the sticker drawn on top wins where stickers overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (STICKER_TAG.equals(child.getTag())) {
                // Bounds include translation, because dragging moves views only through
                // translation; the edges count as hits.
                float left = child.getLeft() + child.getTranslationX();
                float top = child.getTop() + child.getTranslationY();
                float right = child.getRight() + child.getTranslationX();
                float bottom = child.getBottom() + child.getTranslationY();
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    return child;
                }
            }
        }
        return null;
    }

    public final void onDragStart() {
        // Hides the presenter's header and footer and shows its toolbar; stickerListener must be a
        // StickerViewCallback, since it is cast.
        if (stickerListener != null && activeView != null && activeView instanceof StickerItemView) {
            StickerItemView itemView = (StickerItemView) activeView;
            String stickerId = itemView.getStickerId();

            StickerViewCallback handler = (StickerViewCallback) stickerListener;
            handler.presenter.headerView.setVisibility(View.GONE);
            handler.presenter.footerView.setVisibility(View.GONE);
            handler.presenter.toolbarView.setVisibility(View.VISIBLE);
        }

        final ViewParent parent = getParent();
        if (parent != null) {
            // Stops ancestors from taking the gesture, e.g. by scrolling, while a sticker is being
            // dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }

        // Passes the current state, so a second call while already at 1 is a no-op.
        changeDragState(dragState, 1);

        invalidate();
    }

    public final void changeDragState(int pre, int target) {
        // Animations run only when a delete icon exists, but dragState is updated at the end in
        // every case.
        if (pre == target) {
            return;
        }

        if (getDragDeleteView() != null) {
            if (pre == 0 && target == 1) {
                // alpha动画，从0到deleteThreshold
                alphaAnimator.cancel();
                // Fades the band from 0 to deleteThreshold over 300 ms; with 0.3, dispatchDraw
                // reaches an alpha of 76.
                alphaAnimator.setFloatValues(0f, deleteThreshold);
                alphaAnimator.setDuration(300);
                alphaAnimator.addUpdateListener(new MultiUpdateListener(this, 5));
                alphaAnimator.start();

                View delView = getDragDeleteView();
                if (delView != null) {
                    // Cancels any pending icon animation and resets its scale, so a leftover 1.1
                    // scale from an earlier drag doesn't carry into the fade-in.
                    delView.animate().cancel();
                    delView.setScaleX(1);
                    delView.setScaleY(1);
                    delView.setAlpha(0f);
                    delView.animate().alpha(1f).setDuration(300).start();
                }
            } else if (pre == 2 && target == 3) {
                // 放大
                View delView = getDragDeleteView();
                if (delView != null) {
                    ViewPropertyAnimator animate = delView.animate();
                    // The icon is reset to scale 1 and full alpha, then grown to 1.1, so the
                    // animation always starts from the same frame.
                    animate.cancel();
                    delView.setScaleX(1);
                    delView.setScaleY(1);
                    delView.setAlpha(1f);
                    animate.scaleX(1.1f)
                            .scaleY(1.1f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(200)
                            .start();
                }
            } else if (pre == 3 && target == 2) {
                // 缩小
                View delView = getDragDeleteView();
                if (delView != null) {
                    delView.animate().cancel();
                    delView.setScaleX(1.1f);
                    delView.setScaleY(1.1f);
                    delView.setAlpha(1f);
                    delView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(200)
                            .start();
                }
            } else if (pre == 1 && target == 0) {
                // alpha动画，从deleteThreshold到0
                alphaAnimator.cancel();
                // The reverse of the fade-in: the band goes from deleteThreshold back to 0 and the
                // icon from alpha 1 to 0.
                alphaAnimator.setFloatValues(deleteThreshold, 0f);
                alphaAnimator.setDuration(300);
                alphaAnimator.addUpdateListener(new SwitchAnimatorListener(this, 4));
                alphaAnimator.start();

                View delView = getDragDeleteView();
                if (delView != null) {
                    delView.animate().cancel();
                    delView.setScaleX(1);
                    delView.setScaleY(1);
                    delView.setAlpha(1f);
                    delView.animate().alpha(0f).setDuration(300).start();
                }
            }
        }

        dragState = target;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the band animator and every child's view animation so none keeps running after
        // detach.
        super.onDetachedFromWindow();
        // 从窗口移除时，停止属性动画
        if (alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            v.animate().cancel();
        }
    }

    @Override
    public void onFinishInflate() {
        // Allows at most one inflated child and throws otherwise; that child becomes the delete
        // icon and starts hidden.
        super.onFinishInflate();

        final int count = getChildCount();
        if (count > 1) {
            throw new IllegalStateException(
                    StringDecoder.decode("", ""));
        } else if (count == 1) {
            getChildAt(0).setTag(DRAG_DELETE_TAG);
            getChildAt(0).setAlpha(0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Decides when to take the gesture away from a sticker child. A down only records the
        // pointer and start translation and still returns false, so a tap can reach the sticker's
        // click listener. Once the finger moves past touchSlop, isDragging is set and returned, so
        // later events go to onTouchEvent. Up and cancel clear the coordinates here, but not
        // activeView or isDragging.
        if (keyboardShown) {
            return false;
        }
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE && isDragging) {
            // We've got the dragging flag, we're dragging
            return true;
        }

        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activeView = findStickerAt(ev.getX(), ev.getY());
                if (activeView != null && dragEnabled) {
                    activePointerId = ev.getPointerId(0);
                    downX = ev.getX();
                    downY = ev.getY();
                    startTranslationX = activeView.getTranslationX();
                    startTranslationY = activeView.getTranslationY();
                } else {
                    isDragging = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once dragging, the slop check is skipped.
                if (!hasActivePointer(ev) || activeView == null || isDragging) {
                    break;
                }
                float x = ev.getX(ev.findPointerIndex(activePointerId));
                float y = ev.getY(ev.findPointerIndex(activePointerId));
                // 计算两个点之间的距离
                final float dx = x - downX;
                final float dy = y - downY;
                // Straight-line distance from the down point. Example: with a slop of 8, dx 6 and
                // dy 6 give about 8.49, which starts the drag.
                final float distance = (float)Math.sqrt(dx * dx + dy * dy);
                // 如果距离不小于最小滑动距离，则开始拖拽
                if (distance >= touchSlop) {
                    isDragging = true;
                    onDragStart();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER;
                downX = -1;
                downY = -1;
                startTranslationX = -1;
                startTranslationY = -1;

                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                if (activeView == null) {
                    break;
                }

                // 当有多个手指触摸时，如果当前手指松开了
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);

                if (activePointerId == pointerId) {
                    // 多个手指触摸的情况下，如果当前手指松开了，那么将其他手指作为触摸手指
                    final int pointerCount = ev.getPointerCount();
                    // Picks the first pointer other than the one being lifted.
                    for (int i = 0; i < pointerCount; i++) {
                        if (i != pointerIndex) {
                            activePointerId = ev.getPointerId(i);
                            break;
                        }
                    }

                    if (activeView != null) {
                        // 更新按下时的X/Y坐标和控件的Translation属性
                        downX = ev.getX(ev.findPointerIndex(activePointerId));
                        downY = ev.getY(ev.findPointerIndex(activePointerId));
                        startTranslationX = activeView.getTranslationX();
                        startTranslationY = activeView.getTranslationY();
                    }
                }

                break;
            }
        }

        return isDragging;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The delete icon is centred horizontally with its bottom deleteAreaMargin above the
        // band's bottom edge. Example: band 390, margin 30, icon height 60 gives a top of 300.
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);

            if (v.getVisibility() == GONE) {
                continue;
            }

            int childLeft;
            int childTop;

            if (DRAG_DELETE_TAG == v.getTag()) {
                childLeft = (getMeasuredWidth() - v.getMeasuredWidth()) / 2;
                childTop = deleteAreaHeight - deleteAreaMargin - v.getMeasuredHeight();
                v.layout(childLeft, childTop, childLeft + v.getMeasuredWidth(), childTop + v.getMeasuredHeight());
            } else if (STICKER_TAG == v.getTag()) {
                // Every sticker gets the same base rect, centred in the area below the band; its
                // drag offset stays in its translation.
                childLeft = (getMeasuredWidth() - v.getMeasuredWidth()) / 2;
                childTop = deleteAreaHeight + (getMeasuredHeight() - deleteAreaHeight - v.getMeasuredHeight()) / 2;
                if (keyboardShown) {
                    float translationY = v.getTranslationY();
                    // Maps the sticker's visual top in the full height to a fraction of the area
                    // below the band, then sets the top so that top plus translation equals that
                    // fraction of the current height, clamped to fit. Example: fullHeight 1600,
                    // band 400, sticker 100, translation 150: topOffset is 550 and the fraction is
                    // 700/1200, about 0.583. At a height of 900 the limit is 800/900, about 0.889,
                    // so childTop is 525-150 = 375.
                    float topOffset = (fullHeight - deleteAreaHeight - v.getMeasuredHeight()) / 2;
                    float viewTranslationY = v.getTranslationY();
                    float translation = (topOffset + viewTranslationY) / (fullHeight - deleteAreaHeight);

                    float maxTranslation = (float) (getMeasuredHeight() - v.getMeasuredHeight()) / getMeasuredHeight();
                    if (translation < 0) {
                        translation = 0;
                    } else if (translation > maxTranslation){
                        translation = maxTranslation;
                    }
                    childTop = (int) (translation * getMeasuredHeight() - translationY);
                }
                v.layout(childLeft, childTop, childLeft + v.getMeasuredWidth(), childTop + v.getMeasuredHeight());
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 绘制删除区域背景
        if (dragState >= 1 || alphaAnimator.isRunning()) {
            int alpha = (int) (255 * deleteAreaAlpha);
            // Only the band colour's RGB is kept; its alpha comes from deleteAreaAlpha.
            int color = Color.argb(alpha, Color.red(deleteAreaColor), Color.green(deleteAreaColor), Color.blue(deleteAreaColor));
            deleteAreaPaint.setColor(color);
            canvas.drawRect(deleteAreaRect, deleteAreaPaint);
        }

        if (dragState > 0) {
            // 绘制虚线矩形边框
            float doubleStrokeWidth = strokeWidth / 2f;
            // Inset by half a stroke so the whole stroke lands inside the view; the border
            // encloses the area below the band.
            canvas.drawRect(doubleStrokeWidth, deleteAreaHeight + doubleStrokeWidth, getMeasuredWidth() - doubleStrokeWidth, getMeasuredHeight() - doubleStrokeWidth, dashedBorderPaint);
        }

        // 绘制子View
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the mode, so the layout always takes the full space it is
        // given.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        deleteAreaRect.set(0, 0, sizeWidth, deleteAreaHeight);

        // Stickers are sized 160 by 50 out of a 375-wide base. Example: a width of 1080 gives 460
        // by 144 after integer division.
        int stickerWidth = sizeWidth * 160 / 375;
        int stickerHeight = sizeWidth * 50 / 375;

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }

            if (DRAG_DELETE_TAG == v.getTag()) {
                // The icon gets the parent's width spec but an exact band height.
                measureChild(v, widthMeasureSpec, MeasureSpec.makeMeasureSpec(deleteAreaHeight, MeasureSpec.EXACTLY));
            } else if (STICKER_TAG == v.getTag()) {
                v.measure(MeasureSpec.makeMeasureSpec(stickerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(stickerHeight, MeasureSpec.EXACTLY));
            }
        }

        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Checks the previous keyboardShown, so it has to run before the update below. When the
        // height no longer drops by the threshold, e.g. it grows back, it waits for the next
        // global layout, removes itself so it runs once, calls showPanel and clears the listener.
        if (keyboardAwareEnabled && keyboardShown && (oldh - h) < keyboardThreshold) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (keyboardListener != null) {
                        ((StickerUpPresenter) ((DispatchAdapter) keyboardListener).target).showPanel();
                        keyboardListener = null;
                    }
                }
            });
        }
        // Example: threshold 600 and a height change from 1800 to 1000 is a drop of 800, so
        // keyboardShown is set and fullHeight becomes 1800; a change back to 1800 clears both.
        if (keyboardAwareEnabled && (oldh - h) > keyboardThreshold) {
            keyboardShown = true;
            fullHeight = oldh;
        } else {
            keyboardShown = false;
            fullHeight = 0;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A down on a sticker arms the drag, starts it at once and returns true to receive the
        // rest of the gesture; otherwise the result of super is returned. Moves translate
        // activeView within the layout and pick a state from its height. Up or cancel removes the
        // sticker, snaps it back, or leaves it, then resets all shared fields.
        if (keyboardShown) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                final float down_x = ev.getX();
                final float down_y = ev.getY();

                activeView = findStickerAt(down_x, down_y);
                if (activeView != null && dragEnabled) {
                    activePointerId = ev.getPointerId(0);
                    downX = down_x;
                    downY = down_y;
                    startTranslationX = activeView.getTranslationX();
                    startTranslationY = activeView.getTranslationY();
                    if (true) {
                        // 拖动开始
                        onDragStart();
                    }

                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!hasActivePointer(ev) || activeView == null) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                if (activeView != null && downX != -1 && downY != -1
                        && startTranslationX != -1 && startTranslationY != -1) {
                    // Adds the finger's offset from the down point to the start translation, then
                    // clamps it so the sticker's rect stays within the layout.
                    float translationX = startTranslationX + x - downX;
                    float translationY = startTranslationY + y - downY;

                    // 限制控件的拖拽范围在其父布局内
                    int leftBound = -activeView.getLeft();
                    int rightBound = getMeasuredWidth() - activeView.getRight();
                    int topBound = -activeView.getTop();
                    int bottomBound = getMeasuredHeight() - activeView.getBottom();
                    translationX = Math.max(leftBound, translationX);
                    translationX = Math.min(rightBound, translationX);
                    translationY = Math.max(topBound, translationY);
                    translationY = Math.min(bottomBound, translationY);

                    tempPosition[0] = translationX;
                    tempPosition[1] = translationY;

                    activeView.setTranslationX(tempPosition[0]);
                    activeView.setTranslationY(tempPosition[1]);

                    if (activeView != null && dragState > 0) {
                        float position = activeView.getTop() + activeView.getTranslationY();

                        int targetState;

                        // State 3 when the visual top is at least half the sticker's height inside
                        // the band, 2 when it is only touching the band, 1 otherwise. Example:
                        // band 400, height 100: top 350 or less gives 3, 351 to 400 gives 2.
                        if (position <= deleteAreaHeight - activeView.getMeasuredHeight() / 2) {
                            targetState = 3;
                        } else if (position <= deleteAreaHeight) {
                            targetState = 2;
                        } else {
                            targetState = 1;
                        }

                        changeDragState(dragState, targetState);
                    }

                    if (stickerListener != null && activeView != null && activeView instanceof StickerItemView) {
                        StickerItemView itemView = (StickerItemView) activeView;
                        String stickerId = itemView.getStickerId();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (activeView == null) {
                    break;
                }

                // 当有多个手指触摸时，如果当前手指松开了
                final int pointerIndex = ev.getActionIndex();
                final int pointerId = ev.getPointerId(pointerIndex);

                if (activePointerId == pointerId) {
                    // 多个手指触摸的情况下，如果当前手指松开了，那么将其他手指作为触摸手指
                    final int pointerCount = ev.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        if (i != pointerIndex) {
                            activePointerId = ev.getPointerId(i);
                            break;
                        }
                    }

                    if (activeView != null) {
                        // 更新按下时的X/Y坐标和控件的Translation属性
                        downX = ev.getX(ev.findPointerIndex(activePointerId));
                        downY = ev.getY(ev.findPointerIndex(activePointerId));
                        startTranslationX = activeView.getTranslationX();
                        startTranslationY = activeView.getTranslationY();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean collectValue = true;

                // Released in state 3, the sticker is removed from the layout.
                if (dragState == 3) {
                    if (activeView != null) {
                        removeView(activeView);
                    }
                    if (stickerListener != null && activeView != null && activeView instanceof StickerItemView) {
                        StickerItemView itemView = (StickerItemView) activeView;
                        String stickerId = itemView.getStickerId();
                    }
                } else if (dragState == 2) {
                    // Released in state 2, the sticker animates back to the translation it had at
                    // the down or the last pointer hand-off, and sticker collection is skipped.
                    if (activeView != null) {
                        activeView.animate()
                                .translationX(startTranslationX)
                                .translationY(startTranslationY)
                                .setDuration(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new FlagAnimatorListener(this))
                                .start();
                    }
                    collectValue = false;
                }

                // Restores the presenter's header and footer, hides the toolbar, and collects
                // sticker positions unless a snap-back is in progress.
                if (stickerListener != null && activeView != null && activeView instanceof StickerItemView) {
                    StickerItemView itemView = (StickerItemView) activeView;
                    String stickerId = itemView.getStickerId();
                    StickerViewCallback handler = (StickerViewCallback) stickerListener;
                    handler.presenter.headerView.setVisibility(View.VISIBLE);
                    handler.presenter.footerView.setVisibility(View.VISIBLE);
                    handler.presenter.toolbarView.setVisibility(View.GONE);
                    if (collectValue) {
                        handler.presenter.collectStickers();
                    }
                }

                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                activeView = null;
                // From 2 or 3 there is no animated path to 0, so the icon and band are reset
                // directly below.
                changeDragState(dragState, 0);

                View delView = getDragDeleteView();
                if (delView != null) {
                    delView.setAlpha(0f);
                    delView.setScaleX(1);
                    delView.setScaleY(1);
                }

                deleteAreaAlpha = 0f;
                invalidate();

                // Clears the shared gesture state so the next down in either handler starts fresh.
                isDragging = false;
                activePointerId = INVALID_POINTER;
                downX = -1;
                downY = -1;
                startTranslationX = -1;
                startTranslationY = -1;

                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    public KeyboardListener keyboardListener;

    /**
     * Stores the listener only while keyboardShown is true; otherwise the call is ignored.
     * onSizeChanged uses it once and clears it.
     */
    public void setKeyBoardStickerListener(KeyboardListener listener) {
        if(keyboardShown){
            keyboardListener = listener;
        }

    }

    /**
     * Declares no methods; onSizeChanged reaches its target by casting.
     */
    public interface KeyboardListener {
    }

    public StickerListener stickerListener;

    public void setStickerListener(StickerListener listener) {
        stickerListener = listener;
    }

    /**
     * Declares no methods; the touch code casts it to StickerViewCallback.
     */
    public interface StickerListener {
    }

    /**
     * Converts with the display metrics and rounds half up, e.g. 10dp at density 2.75 is 27.5,
     * which becomes 28.
     */
    public final int dpToPx(Context context, float dp) {
        // 转换像素单位
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ResourceHelper.getInstance().getDisplayMetrics2());
        // 四舍五入并返回整数值
        return (int) (px + 0.5f);
    }
}
