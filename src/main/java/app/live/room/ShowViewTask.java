package app.live.room;

import android.view.View;

public class ShowViewTask implements Runnable {
    public final LiveRoomFragment2 owner;

    public ShowViewTask(LiveRoomFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.delayedView.setVisibility(View.VISIBLE);
    }
}
