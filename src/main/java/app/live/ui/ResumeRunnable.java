/*
 * Sets the owner's live room upload progress to 2, then calls stopLive with 6, false, 0 and false.
 */
package app.live.ui;

import live.room.LiveRoomActivity;

public class ResumeRunnable implements Runnable {

	public final StepCounterListener owner;

	public ResumeRunnable(StepCounterListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LiveRoomActivity.setUploadProgress(owner.host, 2);
		owner.host.stopLive(6, false, 0, false);
	}
}
