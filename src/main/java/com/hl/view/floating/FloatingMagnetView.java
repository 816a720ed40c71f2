package com.hl.view.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating window view that the finger drags around its parent and that, when let go, moves to the nearer side
 * edge (a small move is a click and is left to the children). actionListener is what the floating view's actions
 * go to; onRemoved() tells a subclass that the view is removed for good.
 */
public class FloatingMagnetView extends FrameLayout {

    private static final long MOVE_TO_EDGE_MS = 300L;

    public Object actionListener;

    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /** Called when the floating view is removed for good (not when a page change moves it to the next window). */
    public void onRemoved() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            start(event);
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && moved(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || moved(event)) {
                    dragging = true;
                    setX(downX + event.getRawX() - downRawX);
                    setY(clampY(downY + event.getRawY() - downRawY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    moveToEdge();
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downX = getX();
        downY = getY();
        dragging = false;
    }

    private boolean moved(MotionEvent event) {
        return Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop;
    }

    private float clampY(float y) {
        View parent = getParent() instanceof ViewGroup ? (View) getParent() : null;
        if (parent == null) {
            return y;
        }
        float max = Math.max(0, parent.getHeight() - getHeight());
        return Math.max(0, Math.min(y, max));
    }

    /** Moves the view to the nearer of its parent's side edges. */
    public void moveToEdge() {
        View parent = getParent() instanceof ViewGroup ? (View) getParent() : null;
        if (parent == null) {
            return;
        }
        float right = Math.max(0, parent.getWidth() - getWidth());
        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : right;
        animate().x(target).setDuration(MOVE_TO_EDGE_MS).start();
    }
}
