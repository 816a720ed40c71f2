/*
 * Runnable that calls recordDayShown(true) on the presenter it was built with, so that call can be
 * posted or scheduled.
 */
package app.telnevel.actions;

import com.valnelor.video.chat.presenter.telnevel.TelneVelDayPresenter;

public class TelneVelRefreshTask implements Runnable {
    public final TelneVelDayPresenter presenter;

    public TelneVelRefreshTask(TelneVelDayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.recordDayShown(true);
    }
}
