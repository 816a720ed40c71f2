/*
 * Holds the live room activity that ReportAndRefreshRunnable and ResumeRunnable reach through
 * owner.host, plus an index that starts at 0.
 */
package app.live.ui;

import app.settings4.ConfigHolder;
import live.room.LiveRoomActivity;

public class StepCounterListener implements ConfigHolder.Callback {

	public final LiveRoomActivity host;
	public int index;

	public StepCounterListener(LiveRoomActivity host) {
		this.host = host;
		this.index = 0;
	}
}
