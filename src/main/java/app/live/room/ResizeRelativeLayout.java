/*
 * Layout that hands the back key to a listener before the input method, and that switches the live
 * room's scroll state on size changes. Back handling tracks the first down press and passes a
 * matching, uncanceled release to the listener. When a resize listener is set, a drop in height
 * turns scrolling off and a rise turns it on; an unchanged height does nothing. The resize
 * listener interface declares no methods, so the code casts the listener to EmojiPanelListener to
 * reach its fragment and activity.
 */
package app.live.room;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import app.dialog5.TouchRegionLayout;
import emoji.EmojiPanelListener;
import util.strings.StringDecoder;

import java.util.Objects;

import liveroom.LiveRoomActivity;

/**
 * 可监听BACK KEY的布局
 */
public class ResizeRelativeLayout extends TouchRegionLayout {

    public BackKeyCallback backKeyListener;
    /**
     * When set, it must be an EmojiPanelListener, because onSizeChanged casts it to that type.
     */
    public ResizeOnlyListener resizeListener;

    /**
     * Declares no methods and serves only as the type of the resize listener field.
     */
    public interface ResizeOnlyListener {
    }

    public interface BackKeyCallback {
        /**
         *	退出界面做处理
         */
        public boolean onBackKey();
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        StringDecoder.decode("", "");
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        StringDecoder.decode("", "");
    }

    /**
     *	设置Back Key按键回调
     */
    public void setCustomRelativeLayoutInterface(
            BackKeyCallback customRelativeLayoutInterface) {
        this.backKeyListener = customRelativeLayoutInterface;
    }

    /**
     *
     * @param listener 尺寸变化监听
     */
    public void setOnResizeListener(ResizeOnlyListener listener) {
        this.resizeListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        StringDecoder.decode("", "");
        Objects.toString(event);
        StringDecoder.decode("", "");
        if (backKeyListener != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    // Only the first down press, with repeat count 0, is tracked and consumed. Key
                    // repeats go to the parent.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                        state.startTracking(event, this);
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                            && state.isTracking(event)) {
                        // The release must be uncanceled and tracked here. The listener's answer
                        // decides whether it is consumed.
                        return backKeyListener.onBackKey();
                    }
                }
            }
        }
        // Reached for other keys, when no listener or dispatcher state exists, and for releases
        // that do not match a tracked press.
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            // 高度变小或变大时更新直播间的滚动状态
            FragmentActivity fragmentActivity = ((EmojiPanelListener) resizeListener).fragment.getActivity();
            // A height change from 1920 to 1100 disables scrolling, and a change from 1100 back to
            // 1920 enables it again. Both updates happen only when the fragment's activity is a
            // LiveRoomActivity.
            if (h < oldh) {
                if (null != fragmentActivity && fragmentActivity instanceof LiveRoomActivity) {
                    ((LiveRoomActivity) fragmentActivity).liveFragment.updateScrollState(false);
                }
            }
            if (h > oldh) {
                if (null != fragmentActivity && fragmentActivity instanceof LiveRoomActivity) {
                    ((LiveRoomActivity) fragmentActivity).liveFragment.updateScrollState(true);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
