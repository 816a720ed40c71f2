package app.live.callback;

import app.live.ui3.BgmSelectFragment;

public class ScreenShotTask implements Runnable {
    public final BgmSelectFragment owner;

    public ScreenShotTask(BgmSelectFragment bgmSelectFragment) {
        this.owner = bgmSelectFragment;
    }

    @Override
    public void run() {
        this.owner.progressView.setScreenShotList(this.owner.musicTrack.paths);
    }
}
