/*
 * Vertical container that inflates its content layout and, on horizontal drags, tells the nearest
 * enclosing SwipeLayout not to finish on swipe. dispatchTouchEvent sees every event before the
 * children do. It compares horizontal and vertical movement between consecutive events and then
 * passes every event on unchanged.
 */
package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.widget5.SwipeLayout;

import com.highlive.live.R;

public class SwipeSafeLayout extends LinearLayout {
    /* 原始上下文 */
    public Context context;
    /* 内部内容容器 */
    public LinearLayout contentLayout;
    /* 上一次触摸的 X 坐标 */
    public float downX;
    /* 上一次触摸的 Y 坐标 */
    public float downY;

    public SwipeSafeLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeSafeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeSafeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // 设置为垂直方向
        setOrientation(VERTICAL);
        // 设置布局参数：宽度 match_parent，高度 wrap_content
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        LayoutInflater.from(context).inflate(R.layout.aawwxx, this);
        contentLayout = (LinearLayout) findViewById(R.id.hhccmm);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        float currentX = ev.getX();
        float currentY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下时的坐标
                downX = currentX;
                downY = currentY;
                break;

            case MotionEvent.ACTION_MOVE:
                // 计算水平移动距离和垂直移动距离
                float deltaX = Math.abs(downX - currentX);
                float deltaY = Math.abs(downY - currentY);

                // 如果水平移动大于垂直移动，则向父布局传递消息以禁止左滑关闭
                if (deltaX > deltaY) {
                    // The walk starts from this view but steps up before checking. It stops at the
                    // first SwipeLayout ancestor, or ends when getParent returns null at the top.
                    ViewParent parent = this;
                    while (parent != null) {
                        parent = parent.getParent();
                        if (parent instanceof SwipeLayout) {
                            (( SwipeLayout ) parent).setEnableFinish(false);
                            break;
                        }
                    }
                }

                downX = currentX;
                downY = currentY;
                break;
        }

        // Returning the superclass result lets children receive the full gesture whether or not
        // swipe finishing was switched off.
        return super.dispatchTouchEvent(ev);
    }

}
