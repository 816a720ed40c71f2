package homeflow;

import app.live.ui.StatisticsReportRunnable;
import levelup.LevelUpInfo;
import live.room.HomeActivity;

/** Run on the home page when the user's level went up: StatisticsReportRunnable stores the new level and reports it. */
public class LiveStatusRunnable implements Runnable {
    public final HomeActivity activity;
    public final LevelUpInfo info;

    public LiveStatusRunnable(HomeActivity activity, LevelUpInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        if (info == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new StatisticsReportRunnable(activity, info.live).run();
    }
}
