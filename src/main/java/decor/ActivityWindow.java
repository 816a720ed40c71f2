package decor;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import window.FloatingWindow;
import window.ScreenInsets;

/**
 * The one window an activity shares among its view windows: a full-size container added to the activity's
 * window manager, into which WindowViewManager stacks each view window's parent by priority.
 */
public class ActivityWindow extends FloatingWindow {

    public final Activity activity;
    public final FrameLayout parent;
    public ScreenInsets screenInsets;
    /** Whether this window was made for an activity the dialog watcher recorded. */
    public boolean fromWatcher;
    public boolean cancelable;
    public int gravity;

    public ActivityWindow(Activity activity) {
        this.activity = activity;
        this.parent = new FrameLayout(activity);
        this.screenInsets = ScreenInsets.getCachedInsets(activity);
    }

    @Override
    public void setContentLayout(int layoutId) {
        parent.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, parent, true);
    }

    @Override
    public void setContentView(View view) {
        addContent(view, null);
    }

    @Override
    public void addContent(View view, ViewGroup.LayoutParams params) {
        parent.removeAllViews();
        if (params == null) {
            parent.addView(view);
        } else {
            parent.addView(view, params);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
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

    /** The shared window consumes no event itself: its view windows' parents handle theirs. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onOutsideTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        dismiss();
        parent.removeAllViews();
    }

    @NonNull
    @Override
    public ViewGroup getParentView() {
        return parent;
    }

    @Override
    public View getContentView() {
        return parent.getChildCount() > 0 ? parent.getChildAt(parent.getChildCount() - 1) : null;
    }

    @Override
    public void setScreenInsets(ScreenInsets insets) {
        this.screenInsets = insets;
    }

    @Override
    public ScreenInsets getScreenInsets() {
        return screenInsets;
    }
}
