/*
 * Countdown timer for the day presenter that does nothing on each tick and, when the countdown
 * finishes, asks the presenter to fetch the box with true.
 */
package app.telnevel.actions;

import com.valnelor.video.chat.presenter.telnevel.TelneVelDayPresenter;

import app.util2.BaseCountdownTimer;

public class TelneVelCountdownTask extends BaseCountdownTimer {
    public final TelneVelDayPresenter presenter;


    public TelneVelCountdownTask(TelneVelDayPresenter telneVelDayPresenter, long j, long j2) {
        super(j, j2);
        this.presenter = telneVelDayPresenter;
    }

    @Override
    public void onFinish3() {
        presenter.fetchBox(true);
    }

    @Override
    public void onTick(long j) {
    }
}
