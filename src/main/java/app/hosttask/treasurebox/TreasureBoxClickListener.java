package app.hosttask.treasurebox;

import android.view.View;

import com.valnelor.video.chat.presenter.common.LiveType;
import com.valnelor.video.chat.presenter.treasurebox.hosttask.HostTaskTreasureBoxPresenter;

import live.LiveRoomHost;
import room.RoomHost;
import stats.EventReporter;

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
            RoomHost host = presenter.host;
            String roomId = ((LiveRoomHost) host).roomId;
            if (host.canShow(true)) {
                presenter.showTreasureBox(roomId);
            }
            if (presenter.liveType == LiveType.WATCH_LIVE) {
                EventReporter.report(1710);
            }
        }
    }
}
