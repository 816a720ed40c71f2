/*
 * Root view of a view-based popup that routes input through the dialog before its content. Touches
 * go first to the window's touchListener and reach the child views only when it does not consume
 * them. Key, shortcut and focus events go to the listener when it is an LMDialogImpl. The handle*
 * methods give the dialog a way back into ordinary FrameLayout dispatch, and the last touch's
 * position and event are kept in fields.
 */
package com.lorbenix.lmdialogcomponent.window.impl.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorbenix.lmdialogcomponent.LMDialogImpl;

import app.window.ViewWindow;

/**
 * 视图窗口的根视图：装着弹窗内容，把触摸和按键先交给弹窗（窗口的 touchListener）处理，
 * 弹窗再通过 handle* 方法把事件分发给内容。
 */
public class LMViewWindowView extends FrameLayout {

    public ViewWindow window;
    /** 进场动画进行中时不接收触摸 */
    public boolean animationBlock;
    /** 当前触摸序列是否已被消费，以及最近一次触摸 */
    public boolean consumed;
    public MotionEvent lastEvent;
    public int lastX;
    public int lastY;

    public LMViewWindowView(Context context) {
        super(context);
    }

    public void setWindow(ViewWindow window) {
        this.window = window;
    }

    public void setAnimationBlock(boolean block) {
        this.animationBlock = block;
    }

    /**
     * Null when there is no window or its touchListener is not an LMDialogImpl; the overrides
     * below then fall back to FrameLayout's behaviour.
     */
    public final LMDialogImpl dialog() {
        ViewWindow w = this.window;
        return w != null && w.touchListener instanceof LMDialogImpl ? (LMDialogImpl) w.touchListener : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (animationBlock) {
            // Returning true swallows the event, so no content sees touches while the block is on.
            return true;
        }
        // Recorded before dispatch, so these fields hold this event even when the listener
        // consumes it.
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        lastEvent = event;
        ViewWindow w = this.window;
        if (w != null && w.touchListener != null) {
            // Short-circuit: the content gets the event only when the listener returns false, and
            // consumed keeps the combined result.
            consumed = w.touchListener.dispatchTouchEvent(event) || handleTouchEvent(event);
            return consumed;
        }
        // With no window or no listener, the touch takes ordinary FrameLayout dispatch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LMDialogImpl dialog = dialog();
        if (dialog != null) {
            return dialog.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        LMDialogImpl dialog = dialog();
        if (dialog != null) {
            return dialog.dispatchKeyShortcut(event);
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LMDialogImpl dialog = dialog();
        if (dialog != null) {
            // The dialog learns of the focus change after the view's own handling.
            dialog.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /** 把触摸分发给内容视图 */
    public boolean handleTouchEvent(MotionEvent event) {
        // Calls FrameLayout's dispatch directly, skipping this class's override, so the dialog can
        // call it without looping back into itself.
        return super.dispatchTouchEvent(event);
    }

    /** 把按键分发给内容视图 */
    public boolean handleKeyDown(KeyEvent event) {
        // Skips the override above as well, so the dialog's key handling does not recurse.
        return super.dispatchKeyEvent(event);
    }

    /** 把快捷键分发给内容视图 */
    public boolean handleKeyUp(KeyEvent event) {
        // Goes to FrameLayout's shortcut dispatch, bypassing this class's shortcut override.
        return super.dispatchKeyShortcutEvent(event);
    }

    /** 触摸是否落在内容之外 */
    public boolean handleOutsideTouch(MotionEvent event) {
        // An ACTION_OUTSIDE event counts as outside with no further check; any other event is
        // judged by the window, and with no window the answer is false.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        ViewWindow w = this.window;
        return w != null && w.isOutsideTouch(getContext(), event);
    }
}
