/*
 * Saves a report message for the current live session, then sets the host's upload progress to 1.
 * It then starts a live request with the capture config's stream id, or with an empty id when
 * there is no capture holder or config.
 */
package app.live.ui;

import app.report4.EventReporter;
import live.room.LiveRoomActivity;

public class ReportAndRefreshRunnable implements Runnable {

	public final StepCounterListener owner;

	public ReportAndRefreshRunnable(StepCounterListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		EventReporter.saveMessage(owner.host.getLiveId(),
				owner.host.liveMode, 500, 1, "", owner.host.activeStreams);
		LiveRoomActivity.setUploadProgress(owner.host, 1);
		LiveRoomActivity host = owner.host;
		String channelName = "";
		if (host.captureHolder != null && host.captureHolder.config != null) {
			channelName = host.captureHolder.config.streamId;
		}
		host.startLiveRequest(0, 0, channelName, "");
	}
}
