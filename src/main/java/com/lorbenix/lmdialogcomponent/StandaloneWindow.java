package com.lorbenix.lmdialogcomponent;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lorbenix.lmdialogcomponent.exception.ContextNotActivityException;

import window.FloatingWindow;
import window.ScreenInsets;

/**
 * The window of a dialog when the dialog manager is off (LMDialogImpl mode 0): the content sits in a window of its
 * own, added straight to the activity's window manager; touches and keys go to the dialog (touchListener) first.
 */
public class StandaloneWindow extends FloatingWindow {

    public final Activity activity;
    public final RootView parent;
    public View contentView;
    public ScreenInsets screenInsets;
    public boolean cancelable;
    public int gravity;

    public StandaloneWindow(Context context) throws ContextNotActivityException {
        if (!(context instanceof Activity)) {
            throw new ContextNotActivityException();
        }
        this.activity = (Activity) context;
        this.parent = new RootView(context);
        this.screenInsets = ScreenInsets.getCachedInsets(activity);
    }

    @Override
    public void setContentLayout(int layoutId) {
        parent.removeAllViews();
        contentView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        parent.addView(contentView);
        if (touchListener != null) {
            ((LMDialogImpl) touchListener).refresh();
        }
    }

    @Override
    public void setContentView(View view) {
        addContent(view, null);
    }

    @Override
    public void addContent(View view, ViewGroup.LayoutParams params) {
        parent.removeAllViews();
        contentView = view;
        if (params == null) {
            parent.addView(view);
        } else {
            parent.addView(view, params);
        }
        if (touchListener != null) {
            ((LMDialogImpl) touchListener).refresh();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        layoutParams.gravity = gravity;
    }

    @Override
    public void show() {
        if (parent.getParent() != null || activity.isFinishing()) {
            return;
        }
        activity.getWindowManager().addView(parent, layoutParams);
        shown = true;
    }

    @Override
    public boolean isShowing() {
        return parent.getParent() != null;
    }

    @Override
    public void dismiss() {
        if (parent.getParent() != null) {
            activity.getWindowManager().removeViewImmediate(parent);
        }
        shown = false;
    }

    @Override
    public void refresh() {
        if (parent.getParent() != null) {
            activity.getWindowManager().updateViewLayout(parent, layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return parent.handleTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(KeyEvent event) {
        return parent.handleKeyDown(event);
    }

    @Override
    public boolean onKeyUp(KeyEvent event) {
        return parent.handleKeyUp(event);
    }

    @Override
    public boolean onOutsideTouch(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_OUTSIDE || isOutsideTouch(activity, event);
    }

    @Override
    public void onDestroy() {
        dismiss();
        parent.removeAllViews();
        contentView = null;
    }

    @NonNull
    @Override
    public ViewGroup getParentView() {
        return parent;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setScreenInsets(ScreenInsets insets) {
        if (screenInsets.updateFrom(insets) && touchListener != null) {
            ((LMDialogImpl) touchListener).onResume();
        }
    }

    @Override
    public ScreenInsets getScreenInsets() {
        return screenInsets;
    }

    /** The window's root view: hands touches, keys and focus changes to the dialog before its content. */
    public final class RootView extends FrameLayout {

        public RootView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (touchListener != null) {
                return touchListener.dispatchTouchEvent(event) || handleTouchEvent(event);
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (touchListener instanceof LMDialogImpl) {
                return ((LMDialogImpl) touchListener).dispatchKeyEvent(event);
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            if (touchListener instanceof LMDialogImpl) {
                return ((LMDialogImpl) touchListener).dispatchKeyShortcut(event);
            }
            return super.dispatchKeyShortcutEvent(event);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (touchListener instanceof LMDialogImpl) {
                ((LMDialogImpl) touchListener).onWindowFocusChanged(hasWindowFocus);
            }
        }

        public boolean handleTouchEvent(MotionEvent event) {
            return super.dispatchTouchEvent(event);
        }

        public boolean handleKeyDown(KeyEvent event) {
            return super.dispatchKeyEvent(event);
        }

        public boolean handleKeyUp(KeyEvent event) {
            return super.dispatchKeyShortcutEvent(event);
        }
    }
}
