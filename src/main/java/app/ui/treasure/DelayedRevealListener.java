/*
 * Ends the box's slide-in: if the box is still visible, it posts a TaskRunnable with code 16 to
 * run on the box after 1000 ms; a box that is no longer visible gets nothing.
 */
package app.ui.treasure;

import android.view.View;
import android.view.animation.Animation;

import app.dispatch5.TaskRunnable;

public class DelayedRevealListener extends TreasureBoxView.BaseAnimationListener2 {
    public final TreasureBoxView box;
    public DelayedRevealListener(TreasureBoxView paramFrameLayout) {
        super();
        this.box = paramFrameLayout;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        if (this.box.getVisibility() == View.VISIBLE) {
            this.box.postDelayed(new TaskRunnable(this, 16), 1000L);
        }
    }
}
