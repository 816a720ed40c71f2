/*
 * Opens the host-task treasure box when its view is clicked, once the presenter reports it is
 * ready.
 */
package app.hosttask.treasurebox;

import android.view.View;

import com.valnelor.video.chat.presenter.common.LiveType;
import com.valnelor.video.chat.presenter.treasurebox.hosttask.HostTaskTreasureBoxPresenter;

import app.live.room.LiveRoomFragment3;
import app.util2.Analytics;
import chatpage.ChatPageView;

/**
 * Click listener for opening treasure box
 */
public class TreasureBoxClickListener implements View.OnClickListener {

    public final HostTaskTreasureBoxPresenter presenter;

    public TreasureBoxClickListener(HostTaskTreasureBoxPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onClick(View v) {
        if (presenter.isReady()) {
            ChatPageView host = presenter.host;
            // The cast throws ClassCastException unless the presenter's host is a
            // LiveRoomFragment3.
            String roomId = ((LiveRoomFragment3) host).roomId4;
            if (host.isEnabledFor(true)) {
                presenter.showTreasureBox(roomId);
            }
            // This check is separate from the enabled check, so the watch-live analytics event is
            // sent even when the box stays closed.
            if (presenter.liveType == LiveType.WATCH_LIVE) {
                Analytics.report(1710);
            }
        }
    }
}
