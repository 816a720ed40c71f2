/*
 * Plays a staggered attention animation over a list of cell ids in a fragment's cell panel. Each
 * visible cell moves one property back and forth while its scale rises and falls. Successive shown
 * cells start two seconds apart, so each one's two-second run ends just as the next begins.
 */
package app.live.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.dialog11.CellPanel;
import app.dialog11.LayoutCell;
import util.strings.StringDecoder;

import java.util.List;

public class ViewShakeRunnable implements Runnable {
    public final LiveRoomFragment3 panel;
    public final List positions;

    public ViewShakeRunnable(LiveRoomFragment3 panel, List positions) {
        this.panel = panel;
        this.positions = positions;
    }

    @Override
    public void run() {
        // An empty list or a fragment without a cell panel does nothing.
        if (positions.size() <= 0 || panel.cellPanel == null) {
            return;
        } else {
            CellPanel cellPanel =  panel.cellPanel;
            List list = positions;
            if (cellPanel == null || list == null) {
                return;
            }
            // Each visible cell shakes in turn, two seconds apart.
            int count = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                // Entries must be Integer cell ids. Missing cells, cells without a view and views
                // that are not visible are skipped and take no delay slot.
                LayoutCell cell = cellPanel.getCell((Integer) list.get(i2));
                if (cell != null) {
                    View view = cell.cellView;
                    if (view != null) {
                        if (view.getVisibility() == 0) {
                            View view2 = cell.cellView;
                            // All three animators last 2000 ms. The first animates the property
                            // named by the decoded string through -20 and 20 twice, then back to
                            // 0; both scale axes go 1, 1.1, 0.9, then 1.
                            ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(view2, StringDecoder.decode("", ""), 0.0F, -20.0F, 20.0F, -20.0F, 20.0F, 0.0F);
                            shakeAnimator.setDuration(2000L);
                            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view2, View.SCALE_X, 1F, 1.1F, 0.9F, 1.0F);
                            scaleAnimator.setDuration(2000L);
                            ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(view2, View.SCALE_Y, 1F, 1.1F, 0.9F, 1.0F);
                            scaleAnimator2.setDuration(2000L);
                            AnimatorSet animatorSet = new AnimatorSet();
                            // The delay grows with the number of cells already started: the third
                            // visible cell starts at 4000 ms, just as the second one ends.
                            animatorSet.setStartDelay(2000 * count);
                            animatorSet.playTogether(shakeAnimator, scaleAnimator, scaleAnimator2);
                            animatorSet.start();
                            count++;
                        }
                    }
                }
            }
        }
    }
}
