/*
 * Runs a once-per-second tick for a LiveEndPollListener, giving up after ten ticks by starting the
 * fragment's countdown.
 */
package app.upload2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;

public class PollHandler extends Handler {

    public final LiveEndPollListener owner;


    public PollHandler(LiveEndPollListener owner, Looper looper) {
        super(looper);

        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int msgWhat = msg.what;
        if (msgWhat == 1) {
            // A finished poll drops the tick without rescheduling, which ends the loop.
            if (owner.finished) {
                return;
            }

            owner.retryCount++;

            // Counting from zero, the eleventh tick, about 10 s after the first, starts the
            // countdown.
            if (owner.retryCount > 10) {
                ((NewUpLiveEndFragment) owner.listener).startCountdown();
            } else {
                // The next tick goes through owner.handler, so it must be non-null, normally this
                // handler.
                owner.handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
