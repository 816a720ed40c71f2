/*
 * Floating window that lives inside an activity instead of in a system window of its own. The
 * constructor binds it to a cached ActivityWindow for the activity, and its content sits in an
 * LMViewWindowView that is created on demand. show, dismiss and refresh hand that view and the
 * inherited layoutParams to a WindowViewManager, also created on demand, which stacks the view
 * inside the shared cached window. Touch and key events go to the content view, and content or
 * state changes notify the attached LMDialogImpl listener.
 */
package app.window;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import androidx.annotation.NonNull;

import app.lang.KeyCombiner;
import app.stats3.ReportUtils;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.lorbenix.lmdialogcomponent.exception.ContextNotActivityException;
import com.lorbenix.lmdialogcomponent.exception.WindowInitializeExcetion;
import com.lorbenix.lmdialogcomponent.watcher.ActivityRecord;
import com.lorbenix.lmdialogcomponent.watcher.ActivityRecordFinder;
import com.lorbenix.lmdialogcomponent.window.impl.view.LMViewWindowView;

import decor.ActivityWindow;
import decor.ActivityWindowCache;
import window.FloatingWindow;
import window.ScreenInsets;

public class ViewWindow extends FloatingWindow {

    public ActivityWindow cacheEntry;
    public View mContentView;
    public final Context context;
    public LMViewWindowView parent;
    public ViewManager windowManager;
    public boolean mIsShowing;
    public ScreenInsets windowParams;
    public int mGravity = 3;
    public int priority;

    /**
     * Requires an Activity context and throws ContextNotActivityException otherwise.
     */
    public ViewWindow(Context context, int priority) throws WindowInitializeExcetion, ContextNotActivityException {

        if (context instanceof Activity == false) {
            throw new ContextNotActivityException();
        }
        Activity activity = (Activity) context;

        this.windowParams = ScreenInsets.getCachedInsets(activity);
        this.context = context;
        int hashCode = ReportUtils.getDialogWatcherState(activity);

        // The cache key comes from ReportUtils for this activity. When there is no entry and the
        // activity watcher is enabled, a recorded activity for that key that is not destroyed is
        // wrapped in a new entry, marked fromWatcher and stored, so later windows reuse it.
        cacheEntry = ActivityWindowCache.Holder.INSTANCE.windows.get(hashCode);
        if (cacheEntry == null) {
            Activity resultActivity = null;
            if (LMDialogConfig.ConfigHolder.config.useActivityWatcher) {
                // fall back to the activity the watcher recorded for this id
                ActivityRecord activityRecord = ActivityRecordFinder.findRecordById(hashCode);
                if (activityRecord != null && !activityRecord.isDestroyed()) {
                    resultActivity = activityRecord.getActivity();
                }
            }
            if (resultActivity != null) {
                cacheEntry = new ActivityWindow(resultActivity);
                cacheEntry.fromWatcher = true;
                ActivityWindowCache.Holder.INSTANCE.windows.put(hashCode, cacheEntry);
            }
        }

        // Reaching this line without an entry throws WindowInitializeExcetion, so every
        // constructed instance has a cacheEntry.
        if (cacheEntry == null) {
            throw new WindowInitializeExcetion(KeyCombiner.combine("", ""));
        }

        this.priority = priority;
    }

    /**
     * Does nothing before a content view exists. Otherwise the manager removes parent from the
     * shared window.
     */
    @Override
    public void dismiss() {
        if (parent == null) return;
        ensureWindowManager();
        windowManager.removeView(parent);
    }

    @Override
    public void onDestroy() {
        // dismiss must run before parent is cleared, because it returns early once parent is null.
        dismiss();
        mContentView = null;
        parent = null;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public ScreenInsets getScreenInsets() {
        return windowParams;
    }

    /**
     * Creating the view on demand keeps the NonNull contract.
     */
    @NonNull
    @Override
    public ViewGroup getParentView() {
        if (parent == null) {
            ensureContentView();
        }
        return parent;
    }

    @Override
    public void setContentLayout(int res) {
        if (parent == null) {
            ensureContentView();
        } else {
            parent.removeAllViews();
        }
        // Inflating against parent with attachToRoot false gives the content layout params suited
        // to parent. The content is then added explicitly after the old children were cleared.
        mContentView = LayoutInflater.from(context).inflate(res, parent, false);
        parent.addView(mContentView);
        // touchListener must be an LMDialogImpl for this cast to succeed.
        if (touchListener != null) {
            ((LMDialogImpl) touchListener).refresh();
        }
    }

    @Override
    public void setContentView(View v) {
        addContent(v, null);
    }

    @Override
    public void addContent(View view, ViewGroup.LayoutParams params) {

        if (parent == null) {
            ensureContentView();
        } else {
            parent.removeAllViews();
        }
        mContentView = view;
        // With null params, addView falls back to the view's own or default layout params.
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
    public void setCancelable(boolean cancel) {
        // The value is stored in mIsShowing, which isShowing returns and WindowViewManager passes
        // to setImmersive. The listener resumes only when the value actually flips, for example
        // from false to true.
        boolean refresh = false;
        if (mIsShowing != cancel) {
            refresh = true;
        }
        mIsShowing = cancel;
        if (refresh && touchListener != null) {
            ((LMDialogImpl) touchListener).onResume();
        }
    }

    @Override
    public void setGravity(int gravity) {
        // The gravity is applied now if parent exists, or later when ensureContentView creates it.
        this.mGravity = gravity;
        if (parent != null) {
            parent.setLayoutDirection(mGravity);
        }
    }

    @Override
    public void setScreenInsets(ScreenInsets insets) {
        // The listener resumes only when updateFrom reports a change.
        if (windowParams.updateFrom(insets) && touchListener != null) {
            ((LMDialogImpl) touchListener).onResume();
        }
    }

    @Override
    public void show() {
        // A repeated call re-adds parent through the manager. The manager reuses its wrapper while
        // that is still attached and replaces the wrapper's content.
        if (parent == null) {
            ensureContentView();
        }
        ensureWindowManager();
        windowManager.addView(parent, layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These forwarding methods need parent to exist, which means after show, getParentView or
        // a content call.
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
        return parent.handleOutsideTouch(event);
    }

    @Override
    public void refresh() {
        // Only an attached parent is updated, so before show or after removal this is a no-op.
        if (parent != null && parent.getParent() != null) {
            ensureWindowManager();
            windowManager.updateViewLayout(parent, layoutParams);
        }
    }

    /**
     * Created once and then reused, so every add, update and remove for this window goes through
     * the same manager and its single wrapper view.
     */
    public final void ensureWindowManager() {
        if (windowManager == null) {
            WindowViewManager windowViewManager = new WindowViewManager((Activity) context, cacheEntry, this, priority);
            windowManager = windowViewManager;
        }
    }

    public final void ensureContentView() {
        // Focusability and the layout direction, which carries the gravity value, are set only
        // when the view is created. setWindow runs on every call.
        if (parent == null) {
            parent = new LMViewWindowView(context);
            parent.setDescendantFocusability(262144);
            parent.setLayoutDirection(mGravity);
        }
        parent.setWindow(this);
    }
}
