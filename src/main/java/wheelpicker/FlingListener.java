/*
 * Starts fling scrolling. Each fling cancels the running scroll task and schedules a
 * FlingDecayTask with the vertical velocity.
 */
package wheelpicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import widget.WheelPickerView;

import java.util.concurrent.TimeUnit;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelPickerView owner;
    public FlingListener(WheelPickerView owner) {
        this.owner = owner;
    }
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.cancelFuture();
        // The task starts immediately and then repeats 5 ms after each run ends. Returning true
        // consumes the fling.
        owner.scheduledFuture = owner.executor.scheduleWithFixedDelay(new FlingDecayTask(owner, velocityY),
                0, 5, TimeUnit.MILLISECONDS);
        return true;
    }
}
