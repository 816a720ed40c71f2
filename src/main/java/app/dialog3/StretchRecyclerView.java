/*
 * RecyclerView that stretches a header view while the user drags downward and springs it back on
 * release. setHeaderView stores the header and its resting height. onTouchEvent grows the header's
 * layout-param height during moves, and animateHeader returns it to the resting height on up or
 * cancel. The header takes part only if it implements HeightListener, which is told of every
 * height change together with the sub height.
 */
package app.dialog3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;

import com.highlive.live.R;

public class StretchRecyclerView extends RecyclerView {
    public View headerView;
    public boolean needSub;

    /**
     * Resting header height captured by setHeaderView. Stretching never goes below it, and the
     * release animation ends on it.
     */
    public int minHeaderHeight;
    public int currentHeaderHeight;
    /**
     * Raw screen Y of the previous event; zero means there is no reference point yet.
     */
    public double lastTouchY = 0;

    public interface HeightListener {
        void onHeightChanged(int width, int height, int subHeight);
    }

    public StretchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.headerView = null;
    }

    public StretchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.headerView = null;
    }

    /**
     * Extra height passed to the listener: a dimension resource when needSub is set, otherwise 0.
     */
    private int getSubHeight() {
        return needSub ? ResourceHelper.getInstance().getResources().getDimensionPixelOffset(R.dimen.cchh) : 0;
    }

    public final void animateHeader() {
        if (headerView != null && headerView instanceof HeightListener) {
            // No animation starts when the header already sits at its resting height, for example
            // after a tap with no drag.
            if (headerView.getLayoutParams().height != minHeaderHeight) {
                // Animates from the height recorded during the last stretch back to the resting
                // height, for example from 360 to 300 over 200 ms, rewriting the layout param on
                // each frame.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeaderHeight, minHeaderHeight);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // 根据动画回调更新 headerView 的高度
                        headerView.getLayoutParams().height = (int) animation.getAnimatedValue();
                        // 触发回调
                        (( HeightListener ) headerView).onHeightChanged(
                                headerView.getLayoutParams().width,
                                headerView.getLayoutParams().height,
                                getSubHeight()
                        );
                    }
                });

                valueAnimator.setDuration(200);
                valueAnimator.start();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        final int action = e.getAction();

        // The list handles the event first, so normal scrolling continues, and that result is
        // returned unchanged whatever the header does.
        final boolean ret = super.onTouchEvent(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
                animateHeader();
                lastTouchY = 0;
                break;
            case MotionEvent.ACTION_UP:
                animateHeader();
                lastTouchY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (headerView == null || !(headerView instanceof HeightListener))
                    break;

                double tempTouchY = e.getRawY();
                // On a first move with no preceding down, the current position becomes the
                // reference, giving a zero delta.
                if (lastTouchY == 0) {
                    lastTouchY = tempTouchY;
                }
                double dy = tempTouchY - lastTouchY;
                lastTouchY = tempTouchY;
                // 在偏移量为 0 的时候不处理
                if (dy != 0) {
                    // 检查头部之后第一项的上边和头部的距离
                    RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager != null) {
                        // 获取位置 1 的子视图
                        View firstView = layoutManager.findViewByPosition(1);

                        if (firstView != null) {
                            // When the item at adapter position 1 has its top above the resting
                            // header height and this move would not carry it past that line, the
                            // header is left alone and the list scrolls instead.
                            int spacing = firstView.getTop();
                            if (spacing < minHeaderHeight) {
                                if (spacing + dy <= minHeaderHeight) {
                                    break;
                                }
                            }
                        }
                    }

                    if (dy != 0) {
                        // 移动
                        int height = headerView.getLayoutParams().height;

                        if (headerView != null && headerView instanceof HeightListener && dy > 0) {
                            // 下滑
                            height = (int) ((height + (dy / 3)));

                            if (height < minHeaderHeight)
                                height = minHeaderHeight;

                            // 设置高度值
                            headerView.getLayoutParams().height = height;

                            // 触发回调
                            (( HeightListener ) headerView).onHeightChanged(headerView.getLayoutParams().width, height, getSubHeight());
                            // Records the height from the last layout pass as the start value for
                            // the release animation.
                            currentHeaderHeight = headerView.getHeight();
                        }
                    }
                }
                break;

        }
        return ret;
    }

    public static int subHeightOf(StretchRecyclerView stretchRecyclerView) {
        return stretchRecyclerView.getSubHeight();
    }


    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // With no layout params the measured height is used, which is 0 before the first layout.
        // Passing null clears the header and sets the resting height to 0.
        minHeaderHeight = headerView == null ? 0 : headerView.getLayoutParams() == null ? headerView.getHeight() : headerView.getLayoutParams().height;
    }

    public void setNeedSub(boolean needSub) {
        this.needSub = needSub;
        this.requestLayout();
    }
}
