/*
 * Runs repeatedly to glide a wheel picker over a given pixel distance. Each run moves totalScrollY
 * by a tenth of the remaining distance, at least one pixel, and subtracts that from what remains.
 * Without looping, a step landing on or past an end is undone. The task stops with message 3000 at
 * one pixel or less or at an end, and otherwise sends 1000.
 */
package wheelpicker;

import widget.WheelPickerView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    public int speed;
    public int step = 0;
    public int startSpeed;
    public final WheelPickerView owner;


    public SmoothScrollTask(WheelPickerView owner, int speed) {
        this.owner = owner;
        this.startSpeed = speed;
        this.speed = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (speed == Integer.MAX_VALUE) {
            speed = startSpeed;
        }
        // Example: a speed of 25 steps by 2 until it falls to 19, then by 1 until 1 remains, and
        // the task stops there.
        step = (int) (speed * 0.1f);
        if (step == 0) {
            if (speed < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        if (Math.abs(speed) <= 1) {
            owner.cancelFuture();
            owner.handler.sendEmptyMessage(3000);
        } else {
            owner.totalScrollY = owner.totalScrollY + step;
            if (!owner.isLoop) {
                float itemHeight = owner.itemHeight;
                float top = -owner.initPosition * itemHeight;
                float bottom = (owner.getItemsCount() - 1 - owner.initPosition) * itemHeight;
                if (owner.totalScrollY <= top || owner.totalScrollY >= bottom) {
                    owner.totalScrollY = owner.totalScrollY - step;
                    owner.cancelFuture();
                    owner.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            owner.handler.sendEmptyMessage(1000);
            speed = speed - step;
        }
    }
}
