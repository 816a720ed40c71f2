package homeflow;

import android.view.View;

import live.room.HomeActivity;

/** Watches the home page's root view: when its size changes, the bottom bar is laid out again for the new size. */
public class RootLayoutChangeListener implements View.OnLayoutChangeListener {
    public final HomeActivity activity;

    public RootLayoutChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        v.post(new Runnable() {
            @Override
            public void run() {
                activity.updateBottomBarLayout();
            }
        });
    }
}
