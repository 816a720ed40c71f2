/*
 * Runs repeatedly after a fling to scroll a wheel picker with decaying speed. Each run moves
 * totalScrollY by speed*10/1000 pixels, sends message 1000 to the owner's handler, and brings
 * speed 20 closer to zero. Without looping, going past the first or last item clamps the position
 * and turns speed into a ±40 bounce back. Once speed is within 20 of zero, the task cancels its
 * future and sends 2000.
 */
package wheelpicker;

import widget.WheelPickerView;

import java.util.TimerTask;

/**
 * 惯性滚动任务
 */
public final class FlingDecayTask extends TimerTask {
    public float speed;
    public final float velocity;
    public final WheelPickerView owner;

    public FlingDecayTask(WheelPickerView owner, float velocity) {
        this.owner = owner;
        this.velocity = velocity;
        this.speed = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first run. A velocity of -3500 becomes -2000, and 1500 is
        // kept as it is.
        if (speed == Integer.MAX_VALUE) {
            if (Math.abs(velocity) > 2000f) {
                if (velocity > 0.0f) {
                    speed = 2000f;
                } else {
                    speed = -2000f;
                }
            } else {
                speed = velocity;
            }
        }

        if (Math.abs(speed) >= 0.0F && Math.abs(speed) <= 20.0F) {
            owner.cancelFuture();
            owner.handler.sendEmptyMessage(2000);
            return;
        }
        // A speed of 2000 gives dy 20, and a positive speed lowers totalScrollY.
        int dy = (int) ((speed * 10f / 1000f));

        owner.totalScrollY = owner.totalScrollY - dy;
        if (!owner.isLoop) {
            float itemHeight = owner.itemHeight;
            float top = -owner.initPosition * itemHeight;
            float bottom = (owner.getItemsCount() - 1 - owner.initPosition) * itemHeight;
            // Within a quarter item of an end, that limit moves to the previous position, so the
            // check below clamps the scroll there.
            if ((owner.totalScrollY - itemHeight * 0.25) < top)
                top = owner.totalScrollY + dy;
            else if ((owner.totalScrollY + itemHeight * 0.25) > bottom)
                bottom = owner.totalScrollY + dy;

            if (owner.totalScrollY <= top) {
                speed = 40f;
                owner.totalScrollY = (int) top;
            } else if (owner.totalScrollY >= bottom) {
                owner.totalScrollY = (int) bottom;
                speed = -40f;
            }
        }
        if (speed < 0.0F)
            speed = speed + 20.0F;
        else
            speed = speed - 20.0F;

        owner.handler.sendEmptyMessage(1000);
    }
}
