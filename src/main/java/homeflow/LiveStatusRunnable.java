package homeflow;

import app.main.MainApplication;
import app.util2.EventCounter;
import levelup.LevelUpInfo;
import live.room.HomeActivity;

/** Run on the home page when the user's level went up: the new level is reported as a milestone. */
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
        EventCounter.getInstance(MainApplication.instance.getApplicationContext()).reportMilestoneLevel(info.level);
    }
}
