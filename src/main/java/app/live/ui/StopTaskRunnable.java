/*
 * Stops the video edit activity's player each time it runs.
 */
package app.live.ui;

import live.room.VideoEditActivity;

public class StopTaskRunnable implements Runnable {

	public final VideoEditActivity host;

	public StopTaskRunnable(VideoEditActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.player.stop();
	}
}
