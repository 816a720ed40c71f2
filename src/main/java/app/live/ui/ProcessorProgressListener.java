/*
 * Forwards processor progress to the video edit activity's current fragment and skips it when no
 * fragment is set. The remaining callbacks are empty.
 */
package app.live.ui;

import com.lorvirio.recordlib.service.model.base.Processor;

import live.room.VideoEditActivity;

public class ProcessorProgressListener implements Processor.f {

	public final VideoEditActivity host;

	public ProcessorProgressListener(VideoEditActivity host) {
		this.host = host;
	}

	@Override
	public void S5() {
	}

	@Override
	public void d6(int arg1, String arg2) {
	}

	@Override
	public void onProgress(long progress, long total) {
		// The fragment is read on each call, so progress goes to whichever fragment is current at
		// that moment.
		if (host.currentFragment != null) {
			host.currentFragment.onProgress(progress, total);
		}
	}

	@Override
	public void T3() {
	}

	@Override
	public void y3(Processor.QosStats qosStats) {
	}
}
