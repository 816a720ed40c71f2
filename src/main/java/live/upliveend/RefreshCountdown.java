/*
 * Drives the fragment's countdown display with Android's CountDownTimer. updateCountdown is called
 * on each tick and once more from onFinish, so the final state is refreshed even when no tick
 * lands exactly at zero.
 */
package live.upliveend;

import android.os.CountDownTimer;

import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;

public class RefreshCountdown extends CountDownTimer {

    public final NewUpLiveEndFragment fragment;

    /**
     * Both lengths are in milliseconds, as CountDownTimer expects: the total run time and the
     * spacing between ticks.
     */
    public RefreshCountdown(NewUpLiveEndFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        NewUpLiveEndFragment fragment = this.fragment;
        fragment.updateCountdown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NewUpLiveEndFragment fragment = this.fragment;
        fragment.updateCountdown();
    }
}
