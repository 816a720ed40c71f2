/*
 * Layout that lets a listener take the back key before the input method sees it, and that reports
 * size changes to a second listener. Back is claimed only while a back listener is set. The first
 * down press is tracked and consumed, and the matching release returns the listener's answer.
 * Without a back listener every key goes through the parent's normal pre-IME dispatch. The touch
 * and draw overrides only call the parent.
 */
package app.live.room;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.dialog5.LongPressFrameLayout;
import util.strings.StringDecoder;

import java.util.Objects;

/**
 * 可监听BACK KEY的布局
 */
public class BackKeyRelativeLayout extends LongPressFrameLayout {

    /**
     * While null, back events are not intercepted.
     */
    public BackKeyListener backKeyListener;
    public LayoutResizeListener resizeListener;

    public interface LayoutResizeListener {
        /**
         * Gets the new width and height first, then the old ones, as onSizeChanged receives them.
         */
        void onResize(int w, int h, int ow, int oh);
    }

    public interface BackKeyListener {
        /**
         *	退出界面做处理
         */
        public boolean onBackKey();
    }

    public BackKeyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        StringDecoder.decode("", "");
    }

    public BackKeyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        StringDecoder.decode("", "");
    }

    /**
     *	设置Back Key按键回调
     */
    public void setCustomRelativeLayoutInterface(
            BackKeyListener customRelativeLayoutInterface) {
        this.backKeyListener = customRelativeLayoutInterface;
    }

    /**
     *
     * @param l 尺寸变化监听
     */
    public void setOnResizeListener(LayoutResizeListener l) {
        this.resizeListener = l;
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
                    // Only the first down event, with repeat count 0, starts tracking. Repeats
                    // from holding the key fall through to the parent.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                        state.startTracking(event, this);
                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                            && state.isTracking(event)) {
                        // A release counts only if it was not canceled and its down press was
                        // tracked here. The listener's return value decides whether the event is
                        // consumed.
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
            resizeListener.onResize(w, h, oldw, oldh);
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
