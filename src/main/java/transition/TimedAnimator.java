/*
 * Runs a CountdownTimer for the time limit plus 500, ticking every 50. On each tick it sets the
 * shared AnimState's direction and calls the StateListener's onShow. When the timer finishes it
 * restores the state to its defaults, calling onReset first, and then notifies the
 * OnFinishListener. start and reset both cancel any running timer first, so at most one timer is
 * held.
 */
package transition;

import app.logging.FileLogger;
import app.util2.CountdownTimer;
import app.vcall.ninebeam.VcallUtils;

// 动画计时控制器
// 负责管理动画的计时以及回调通知
public class TimedAnimator {
	
	public static interface OnFinishListener {
		void onFinish2();
	}
	
	public static final String TAG = app.util4.Strings.resolve("" ,"");

    public AnimState state;
	public boolean verbose;
    public CountdownTimer timer;

    public StateListener listener;
	public OnFinishListener finishListener;

    public TimedAnimator(AnimState state, boolean verbose) {
        this.state = state;
		this.verbose = verbose;
    }

    /**
     * With no timer held, this only logs. Clearing the field makes later calls skip the cancel.
     */
    public void cancelTimer() {
		VcallUtils.log(new StringBuilder().append(app.util4.Strings.resolve("" ,"")), verbose, TAG);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void reset() {
        cancelTimer();
        // onReset sees the state before its fields are restored. The restored values match
        // AnimState's field initialisers.
        if (listener != null) listener.onReset(state);
        if (state != null) {
            state.scale = 1F;
            state.pan = AnimState.MIN_SIZE;
            state.aspectRatio = 0.5625F;
            state.defaultAspectRatio = 0.5625F;
            state.direction = 0;
            state.srcLayoutGray.set(-1F, 1F, 1F, -1F);
            state.dstLayoutGray.set(-1F, 1F, 1F, -1F);
            state.srcLayoutFull.set(0F, 1F, 1F, 0F);
            state.dstLayoutFull.set(0F, 1F, 1F, 0F);
            state.showTime = 0;
            state.hideTime = 0;
        }
    }

    public void start(long timeLimit) {
		String msg = app.util4.Strings.resolve("" ,"");
		FileLogger.logMessage(TAG, msg+ timeLimit + app.util4.Strings.resolve("" ,"")+ verbose);
		
        cancelTimer();
        // The extra 500 adds a final stretch in which ticks force direction 0. For example, a
        // limit of 3000 runs for 3500, and ticks whose remaining value is below 500 report
        // direction 0.
        timer = new CountdownTimer(timeLimit + 500, 50);
        timer.tickListener = new CountdownTimer.TickListener() {
			@Override
			public void onTick(long remaining) {
				// The direction is written only when a listener is set, so ticks with no listener
				// leave the state untouched.
				if (remaining < 500) {
					if (listener != null) {
						state.direction = 0;
						listener.onShow(state);
					}
				}
				else {
					if (listener != null) {
						state.direction = state.getDirection();
						listener.onShow(state);
					}
				}
			}

			@Override
			public void onFinish() {
				FileLogger.logMessage(app.util4.Strings.resolve("" ,""), app.util4.Strings.resolve("" ,""));
				// reset runs before onFinish2, so the finish listener sees the default state and
				// no timer.
				TimedAnimator.this.reset();
				if (finishListener != null) finishListener.onFinish2();
			}
		};
        timer.start();
    }
}
