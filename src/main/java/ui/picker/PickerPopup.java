/*
 * Shows a picker panel as an overlay at the bottom of a parent layout and hides it, with an
 * optional exit animation. dismiss sets dismissing at once and posts a DismissTask to the root
 * view, either when the exit animation ends or right away; that task detaches popupView and resets
 * the flags. Calls to dismiss in between return early. The key listener closes the popup on Back
 * and the touch listener on any touch-down. contentView, popupView, rootView and, when animated,
 * exitAnimation must be set before dismiss runs.
 */
package ui.picker;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class PickerPopup {
    public Context context;
    public ViewGroup contentView;   // 内容视图的根布局
    public ViewGroup popupView;       // 主视图根布局
    public ViewGroup rootView;        // 承载主视图的父布局
    public Animation enterAnimation;
    public Animation exitAnimation;
    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and 80 is Gravity.BOTTOM, so the panel spans
     * the full width at the bottom.
     */
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
    public int maskColor = -16417281;
    public int backgroundColor = -657931;
    public int textColor = -16777216;
    public int cancelTextColor = -1;
    public View anchorView;
    public int gravity = 80;
    public boolean animated = true;
    public boolean cancelable;
    public boolean shown;
    public boolean dismissing;
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only a Back key-down while showing is consumed; every other key goes on to other
            // handlers.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && PickerPopup.this.isShowing()) {
                PickerPopup.this.dismiss();
                return true;
            }
            return false;
        }
    };
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PickerPopup.this.dismiss();
            }
            // Returns false, so the touch still reaches the view even though it starts a dismiss.
            return false;
        }
    };

    public PickerPopup(Context context) {
        this.context = context;
    }

    public void dismiss() {
        // Ignores repeat calls while the exit animation or the posted task is pending; DismissTask
        // clears the flag.
        if (dismissing) return;
        if (animated) {
            // Each call sets a new listener on the same exit animation, replacing the one before.
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted to the root view's queue, so it runs after this
                    // callback returns.
                    rootView.post(new DismissTask(PickerPopup.this));
                }
                public void onAnimationRepeat(Animation animation) {}
                public void onAnimationStart(Animation animation) {}
            });
            contentView.startAnimation(exitAnimation);
        } else {
            rootView.post(new DismissTask(PickerPopup.this));
        }
        dismissing = true;
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public boolean isShowing() {
        // Counts as showing while popupView is attached or shown is set; during the exit animation
        // both still hold, so a Back press then calls dismiss again and the dismissing guard
        // absorbs it.
        return popupView.getParent() != null || shown;
    }
}
