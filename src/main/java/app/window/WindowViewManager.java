/*
 * ViewManager that stacks floating windows inside one shared cached window. Each manager owns one
 * LMViewWindowViewParent wrapper. addView shows the cached window if it is detached and inserts
 * the wrapper among the others by priority. When the wrapper ends up on top, addView gives it
 * focus, animates its dim from the previous top's level and updates the cached window's dim flag.
 * removeView plays the removal animation and hands focus and dim to the wrapper below, while
 * updateViewLayout reapplies params in place.
 */
package app.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import app.handlers.SwitchRunnable;
import app.layout2.ExtendedLayoutParams;
import app.lang.KeyCombiner;
import app.stats3.ReportUtils;

import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.lorbenix.lmdialogcomponent.window.impl.view.LMViewWindowView;
import com.lorbenix.lmdialogcomponent.window.impl.view.LMViewWindowViewParent;

import decor.ActivityWindow;
import window.FloatingWindow;

public final class WindowViewManager implements ViewManager {
    public Activity activity;
    public FloatingWindow window;
    public LMViewWindowViewParent parentView;
    public FloatingWindow cachedWindow;
    public int priority;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread creates
     * the manager.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public WindowViewManager(@Nullable Activity activity, @Nullable ActivityWindow cachedPwView, @Nullable FloatingWindow lmViewWindow, int priority) {
        this.activity = activity;
        this.cachedWindow = cachedPwView;
        this.window = lmViewWindow;
        this.priority = priority;
    }

    public final void removeEmptyParent() {
        // An empty container that is still attached is dismissed; a detached one is left alone.
        if (cachedWindow.getParentView().getChildCount() == 0 && cachedWindow.getParentView().getParent() != null) {
            cachedWindow.dismiss();
        }
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        float f;
        boolean topWindow = false;
        // The first add into a detached cached window copies this window's insets to it. It then
        // builds fresh params with full height and either the insets' screen width or width -1,
        // and shows the window. The listener resumes only when copyFrom reports changes.
        if (!isAttached()) {
            cachedWindow.setScreenInsets(window.getScreenInsets());
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (window.getScreenInsets().valid) {
                params.width = window.getScreenInsets().screenWidth;
            } else {
                params.width = -1;
            }
            params.height = -1;
            params.type = 2;
            params.format = -3;
            params.type = 2;
            params.dimAmount = 0;
            params.softInputMode |= 32;
            if (cachedWindow.layoutParams.copyFrom(params) != 0) {
                if (cachedWindow.touchListener != null) {
                    ((LMDialogImpl) cachedWindow.touchListener).onResume();
                }
            }
            cachedWindow.show();
        }
        // f is the dim of the topmost wrapper already present, found by scanning children from the
        // end. It stays 0 when there is none, and it becomes the starting value of the dim
        // animation for a new top window.
        int childCount = cachedWindow.getParentView().getChildCount();
        if (childCount > 0) {
            int size = childCount;
            while (true) {
                size--;
                if (size < 0) {
                    f = 0.0f;
                    break;
                }
                View childAt = cachedWindow.getParentView().getChildAt(size);
                if (childAt instanceof LMViewWindowViewParent) {
                    f = ((LMViewWindowViewParent) childAt).getDimAmount();
                    break;
                }
            }
        } else {
            f = 0.0f;
        }
        // A wrapper is created once per manager and inserted again whenever it has been detached.
        if (parentView == null || parentView.getParent() == null) {
            if (parentView == null) {
                parentView = new LMViewWindowViewParent(activity, priority);
            }
            // Example: with wrappers of priorities 1 and 3 and this priority 2, index 1 fails and
            // index 0 matches, so insertion is at 1 and the order becomes 1, 2, 3. If no wrapper
            // matches, insertion is at index 0.
            int childCount2 = cachedWindow.getParentView().getChildCount();
            if (childCount2 > 0) {
                int size2 = childCount2;
                while (true) {
                    size2--;
                    if (size2 < 0) {
                        childCount2 = 0;
                        break;
                    }
                    View childAt2 = cachedWindow.getParentView().getChildAt(size2);
                    // insert just above the topmost parent whose priority is not higher
                    if ((childAt2 instanceof LMViewWindowViewParent) && priority >= ((LMViewWindowViewParent) childAt2).getPriority()) {
                        childCount2 = size2 + 1;
                        break;
                    }
                }
            }
            cachedWindow.getParentView().addView(parentView, childCount2, new ExtendedLayoutParams(-1, -1));
            // The wrapper is topmost only if it landed at the last index. In the example above,
            // index 1 of 3 children is not topmost.
            topWindow = childCount2 == cachedWindow.getParentView().getChildCount() - 1;
        } else if (isTopParent(parentView)) {
            topWindow = true;
        }
        // The wrapper holds one content view, so earlier content is cleared before adding.
        parentView.removeAllViews();
        // A width of -2 turns on setChangeMeasureWidth; any other width turns it off.
        if (layoutParams.width == -2) {
            parentView.setChangeMeasureWidth(true);
        } else {
            parentView.setChangeMeasureWidth(false);
        }
        // Plain ViewGroup params carry no dim or animations. In that case the dim becomes 0 and
        // the wrapper keeps its earlier animation set.
        if (layoutParams instanceof WindowManager.LayoutParams) {
            parentView.setDimAmount(((WindowManager.LayoutParams) layoutParams).dimAmount);
            parentView.setWindowAnimations(loadAnimations(((WindowManager.LayoutParams) layoutParams).windowAnimations));
        } else {
            parentView.setDimAmount(0.0f);
        }
        // Read after the params are applied; this is the target level of the dim animation below.
        float dimAmount = parentView.getDimAmount();
        parentView.setImmersive(window.isShowing());
        parentView.setWindowAdaptInfo(window.getScreenInsets());
        // Resets the content's recorded touch state, so a view added again does not keep its last
        // event and coordinates.
        if (view instanceof LMViewWindowView) {
            LMViewWindowView lMViewWindowView = (LMViewWindowView) view;
            lMViewWindowView.consumed = false;
            lMViewWindowView.lastEvent = null;
            lMViewWindowView.lastX = 0;
            lMViewWindowView.lastY = 0;
        }
        parentView.addView(view, layoutParams);
        long duration = 0;
        Animation loadAnimation = null;
        try {
            // Index 0 holds the animation used when adding, and -1 means the style had none. A
            // load failure leaves the view without an animation and the duration at 0.
            int[] animations = parentView.windowAnimations;
            if (animations != null && animations[0] != -1) {
                loadAnimation = AnimationUtils.loadAnimation(parentView.getContext(), parentView.windowAnimations[0]);
            }
        } catch (Exception ex) {
            KeyCombiner.combine("", "");
            ex.toString();
        }
        // The animation's duration is reused for the dim fade, so both finish together. The
        // listener locks the content view until the animation ends.
        if (loadAnimation != null) {
            long duration2 = loadAnimation.getDuration();
            view.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new ViewAnimationListener(parentView, view));
            duration = duration2;
        }
        // Only a new top window takes focus and changes the dim; one inserted below a
        // higher-priority window stays unfocused. When another wrapper lies below, runnables are
        // posted for that wrapper and for this one.
        if (topWindow) {
            focusParent(parentView, f);
            parentView.animateDim(f, dimAmount, duration);
            updateWindowFlags(parentView.getDimAmount() > 0.0f);
            LMViewWindowViewParent findSecondParentView = findSecondParentView();
            if (findSecondParentView != null) {
                handler.post(new com.google.firebase.installations.f(findSecondParentView, false, 1));
                postVisibility(parentView, true);
            }
        }
    }

    /**
     * Posts the same runnable type, built from the given view and flag, on the main-thread
     * handler.
     */
    public final void postVisibility(View view, boolean visible) {
        handler.post(new com.google.firebase.installations.f(view, visible, 1));
    }

    /**
     * Walks wrappers from the top and keeps the second one found. With wrappers A, B and C from
     * bottom to top, it returns B. It returns null when fewer than two wrappers exist, and
     * children that are not wrappers are skipped.
     */
    public final LMViewWindowViewParent findSecondParentView() {
        LMViewWindowViewParent parentView = null;
        int idx = 0;
        int childCount = cachedWindow.getParentView().getChildCount();
        if (childCount > 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                View childAt = cachedWindow.getParentView().getChildAt(i);
                if (childAt instanceof LMViewWindowViewParent) {
                    idx++;
                    if (idx == 2) {
                        parentView = (LMViewWindowViewParent) childAt;
                    }
                }
            }
        }
        return parentView;
    }

    /**
     * The cached window counts as attached when its parent view has a parent.
     */
    public final boolean isAttached() {
        return cachedWindow.getParentView().getParent() != null;
    }

    /**
     * The first wrapper met from the end decides the answer, so children above it that are not
     * wrappers do not count.
     */
    public final boolean isTopParent(LMViewWindowViewParent lMViewWindowViewParent) {
        int childCount = cachedWindow.getParentView().getChildCount();
        if (childCount > 0) {
            for (int size = childCount - 1; size >= 0; size--) {
                View childAt = cachedWindow.getParentView().getChildAt(size);
                if (childAt instanceof LMViewWindowViewParent) {
                    return childAt == lMViewWindowViewParent;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads the first two resource ids from the typed array named by attrId, using -1 for a
     * missing entry. An attrId of 0 or a read failure returns null, which addView treats as no
     * animation.
     */
    @SuppressLint("ResourceType")
    public final int[] loadAnimations(int attrId) {
        if (attrId == 0) {
            return null;
        }
        try {
            TypedArray obtainStyledAttributes = activity.getResources().obtainTypedArray(attrId);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            // Recycled before returning, because typed arrays are pooled resources.
            obtainStyledAttributes.recycle();
            return new int[]{resourceId, resourceId2};
        } catch (Exception ex) {
            KeyCombiner.combine("", "");
            ex.toString();
            return null;
        }
    }

    /**
     * Marks the given wrapper focused, sets its current dim to f, and clears focus on every other
     * wrapper in the container.
     */
    public final void focusParent(LMViewWindowViewParent lMViewWindowViewParent, float f) {
        lMViewWindowViewParent.focused = true;
        lMViewWindowViewParent.currentDim = f;
        lMViewWindowViewParent.invalidate();
        int childCount = cachedWindow.getParentView().getChildCount();
        if (childCount > 0) {
            for (int size = childCount - 1; size >= 0; size--) {
                View childAt = cachedWindow.getParentView().getChildAt(size);
                if (childAt instanceof LMViewWindowViewParent) {
                    LMViewWindowViewParent lMViewWindowViewParent2 = (LMViewWindowViewParent) childAt;
                    if (lMViewWindowViewParent2 != lMViewWindowViewParent) {
                        lMViewWindowViewParent2.focused = false;
                        lMViewWindowViewParent2.invalidate();
                    }
                }
            }
        }
    }

    /**
     * When updateFrom reports a change, copies the window's insets and screen width into the
     * cached window. It then sets or clears bit 2 of the cached flags to match z. The cached
     * window is refreshed if either of these changed, and the activity window's attributes are
     * applied again only when the bit flipped.
     */
    public final void updateWindowFlags(boolean z) {
        boolean flag = true;
        boolean updateFrom = cachedWindow.getScreenInsets().updateFrom(window.getScreenInsets());
        if (updateFrom) {
            cachedWindow.setScreenInsets(window.getScreenInsets());
            WindowManager.LayoutParams layoutParams = cachedWindow.layoutParams;
            if (window.getScreenInsets().valid) {
                layoutParams.width = window.getScreenInsets().screenWidth;
            } else {
                layoutParams.width = -1;
            }
        }
        // Example: with flags 0 and z true, bit 2 is set and a refresh is forced. With flags 2 and
        // z true, the flags stay unchanged.
        boolean z2 = (cachedWindow.layoutParams.flags & 2) != 0;
        if (z2 != z) {
            if (z) {
                WindowManager.LayoutParams layoutParams2 = cachedWindow.layoutParams;
                layoutParams2.flags |= 2;
            } else {
                WindowManager.LayoutParams layoutParams3 = cachedWindow.layoutParams;
                layoutParams3.flags &= -3;
            }
            updateFrom = true;
        } else {
            flag = false;
        }
        if (updateFrom) {
            cachedWindow.refresh();
        }
        if (flag) {
            Window window = activity.getWindow();
            window.setAttributes(window.getAttributes());
        }
    }

    /**
     * Does nothing when the cached window is detached. When ReportUtils returns -1000 for the
     * activity, every stacked window is removed at once and the cached window is dismissed without
     * animations.
     */
    @Override
    public void removeView(View view) {
        long c;
        if (!isAttached()) {
            return;
        }
        if (ReportUtils.getDialogWatcherState(activity) == -1000) {
            cachedWindow.getParentView().removeAllViews();
            if (this.cachedWindow.getParentView().getParent() != null) {
                this.cachedWindow.dismiss();
            }
            return;
        }
        // Only removing the top window moves focus and dim. With no wrapper below, the dim fades
        // to 0 over the removal animation's duration. Otherwise the next wrapper takes focus, its
        // dim animates from this wrapper's level to its own, and the dim flag follows its level.
        if (isTopParent(parentView)) {
            LMViewWindowViewParent parent = findSecondParentView();
            if (parent == null) {

                c = parentView.removeWithAnimation(view, new androidx.constraintlayout.helper.widget.c_2(this,
                        17));
                parentView.animateDim(parentView.getDimAmount(), 0.0f, c);
            } else {

                c = parentView.removeWithAnimation(view, new SwitchRunnable(this, 26));
                focusParent(parent, parentView.getDimAmount());
                parent.animateDim(parentView.getDimAmount(), parent.getDimAmount(), c);
                updateWindowFlags(parent.getDimAmount() > 0.0f);
                this.handler.post(new com.google.firebase.installations.f(parent, true, 1));
            }
            postVisibility(parentView, false);
        } else {
            // A window below the top is removed without changing focus, dim or flags.
            parentView.removeWithAnimation(view, new SwitchRunnable(this, 26));
        }
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
        // Ignored until addView has attached this manager's wrapper.
        if (!isAttached() || parentView == null || parentView.getParent() == null) {
            return;
        }
        // Top status is read before any change, so only the top window refreshes focus and the dim
        // flag.
        boolean topWindow = isTopParent(parentView);
        if (layoutParams.width == -2) {
            parentView.setChangeMeasureWidth(true);
        } else {
            parentView.setChangeMeasureWidth(false);
        }
        if (layoutParams instanceof WindowManager.LayoutParams) {
            parentView.setDimAmount(((WindowManager.LayoutParams) layoutParams).dimAmount);
            parentView.setWindowAnimations(loadAnimations(((WindowManager.LayoutParams) layoutParams).windowAnimations));
        } else {
            parentView.setDimAmount(0.0f);
        }
        parentView.setImmersive(window.isShowing());
        parentView.setWindowAdaptInfo(window.getScreenInsets());
        // Updates the content inside the wrapper instead of adding it again, so no add animation
        // plays.
        parentView.updateViewLayout(view, layoutParams);
        if (topWindow) {
            focusParent(parentView, parentView.getDimAmount());
            updateWindowFlags(parentView.getDimAmount() > 0.0f);
        }
    }
}
